// Stand-in for the host's Event, not the real server: the base of every event the server calls.
package org.bukkit.event;

public abstract class Event {
}
