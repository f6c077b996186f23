// Stand-in for the host's scheduler, not the real server: each tick runs the tasks that are due, on the
// server's own thread.
package org.bukkit.craftbukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftScheduler implements BukkitScheduler {
	private static class Task {
		private final int id;
		private final Runnable run;
		private final long period;
		private long due;

		Task(int id, Runnable run, long due, long period) {
			this.id = id;
			this.run = run;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long now;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/**
	 * The plugin argument is ignored here, unlike Bukkit, which ties each task to its plug-in so
	 * that plug-in's tasks can be cancelled together.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(++lastId, task, now + delay, period));
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(t -> t.id == taskId);
	}

	public void tick() {
		now++;
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.due <= now) {
				if (t.period > 0) {
					t.due += t.period;
				} else {
					tasks.remove(t);
				}
				t.run.run();
			}
		}
	}
}
