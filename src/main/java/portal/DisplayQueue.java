/*
 * Serialises portal work on one lazily started worker thread, fed by a Vector that the queue's
 * monitor guards. enqueue appends an item and wakes the worker. run takes items in order: it
 * executes a Runnable directly, and for a Menu it only posts show to the xlet's application thread
 * before moving on, leaving the menu as current for closeCurrent. stop empties the queue and ends
 * the thread; a later enqueue clears the flag and starts a new thread.
 */
package portal;

import com.bydeluxe.bluray.msg.Message;

import java.util.Vector;

/**
 * Runs the portal's queued work one item at a time, in order, on its own thread: a task
 * (Runnable: the resource loaders, stream and playback requests) runs there; a menu (dialogs,
 * guides) is shown on the application thread when its turn comes and stays the current item
 * until closeCurrent.
 */
public class DisplayQueue implements Runnable {
	private BaseXlet xlet;
	private Vector pending = new Vector();
	private Object current;
	private Thread worker;
	/**
	 * This flag is set by stop or by an interrupted wait, read by run under the monitor, and
	 * cleared again by enqueue.
	 */
	private boolean stopped;

	public DisplayQueue(BaseXlet xlet) {
		this.xlet = xlet;
	}

	/**
	 * The xlet whose application thread shows the menus: the controller's queue outlives one
	 * start of the portal.
	 */
	public synchronized void setXlet(BaseXlet xlet) {
		this.xlet = xlet;
	}

	/**
	 * Queues a task.
	 */
	public void add(Runnable task) {
		enqueue(task);
	}

	/**
	 * Queues a task or a menu; the worker thread starts on the first item.
	 */
	public synchronized void enqueue(Object item) {
		if (!(item instanceof Runnable) && !(item instanceof Menu)) {
			throw new IllegalArgumentException("not a task or menu: " + item);
		}
		stopped = false;
		pending.addElement(item);
		// run resets worker to null when it exits, so an enqueue after stop starts a fresh thread.
		if (worker == null) {
			worker = new Thread(this, "DisplayQueue");
			worker.start();
		}
		notifyAll();
	}

	public synchronized void remove(Object item) {
		pending.removeElement(item);
	}

	public synchronized void clear() {
		pending.removeAllElements();
	}

	/**
	 * Closes the menu shown last; a task that is running finishes.
	 */
	public void closeCurrent() {
		Object item;
		synchronized (this) {
			item = current;
			// Because run moves on right after posting show, current holds a menu only until the
			// next item is taken; after that, or while a task runs, this call does nothing.
			if (!(item instanceof Menu)) {
				return;
			}
			// current is cleared under the lock, so two calls close the menu only once; close
			// itself runs later on the application thread, outside the lock.
			current = null;
		}
		final Menu menu = (Menu) item;
		post(getXlet(), new Runnable() {
			public void run() {
				menu.close();
			}
		});
	}

	/**
	 * Drops what is queued; the thread ends after the item it is running.
	 */
	public synchronized void stop() {
		stopped = true;
		pending.removeAllElements();
		notifyAll();
	}

	public void run() {
		while (true) {
			Object item;
			synchronized (this) {
				while (pending.isEmpty() && !stopped) {
					try {
						wait();
					} catch (InterruptedException e) {
						// An interrupt is handled like stop: the thread leaves the wait and ends.
						stopped = true;
					}
				}
				if (stopped) {
					// worker and current are cleared before returning, so a following enqueue can
					// start a new thread.
					worker = null;
					current = null;
					return;
				}
				item = pending.elementAt(0);
				pending.removeElementAt(0);
				current = item;
			}
			if (item instanceof Runnable) {
				try {
					((Runnable) item).run();
				} catch (Throwable t) {
					// A failing task is logged and the loop goes on with the next item.
					Logger.log("queued task failed: " + item, t, 4);
				}
				synchronized (this) {
					if (current == item) {
						current = null;
					}
				}
			} else {
				final Menu menu = (Menu) item;
				post(getXlet(), new Runnable() {
					public void run() {
						menu.show();
					}
				});
			}
		}
	}

	private synchronized BaseXlet getXlet() {
		return xlet;
	}

	/**
	 * Runs work on the xlet's application thread, where the UI is changed.
	 */
	public static void post(BaseXlet xlet, final Runnable work) {
		xlet.postMessage(new Message() {
			public void dispatch() {
				work.run();
			}
		});
	}
}
