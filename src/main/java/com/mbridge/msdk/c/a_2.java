/*
 * Keeps a main queue and a backup queue of bid and unit-id tasks, stored in the database record
 * store under type codes 94 and 287, and polls them on a Handler timer. a(long) restores both
 * queues from storage and starts the timer. When a timer tick finds no pass running, it resets the
 * indices and starts a pass. A pass walks the main queue and then the backup queue one task at a
 * time through message 2; each step is triggered by the end of the previous reward request or by a
 * skipped task.
 */
package com.mbridge.msdk.c;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.db.d;
import com.mbridge.msdk.foundation.db.f;
import com.mbridge.msdk.foundation.db.n;
import com.mbridge.msdk.foundation.entity.h;
import com.mbridge.msdk.foundation.tools.q;

import java.util.LinkedList;
import java.util.List;

public final class a_2 {
	/**
	 * 任务队列
	 */
	private LinkedList<h> taskQueue = new LinkedList<h>();
	/**
	 * 备份任务队列
	 */
	private LinkedList<h> backupQueue = new LinkedList<h>();
	/**
	 * Next position to visit in taskQueue; 0 means the current pass has not touched this queue
	 * yet.
	 */
	private int taskIndex = 0; // 任务队列索引
	private int backupIndex = 0; // 备份任务队列索引
	private long interval; // 轮询时间

	/**
	 * 任务持久化的数据库
	 */
	private n records;
	private d dbHelper;
	/**
	 * When true, the next timer tick returns without scheduling another one.
	 */
	private boolean stopped = false;
	private com.mbridge.msdk.videocommon.d.a_2 videoConfig;

	private f dbFactory;

	private a_2() {
		// do nothing
	}

	/**
	 * Holder-class singleton: the instance, and with it timerHandler, is created on the first
	 * call.
	 */
	public static a_2 a() {
		return a_3.a;
	}

	public final void a(long interval) {
		if (dbFactory == null) {
			dbFactory = f.a(com.mbridge.msdk.foundation.controller.a_2.b().d());
		}
		if (records == null) {
			records = n.a(dbFactory);
		}
		// The stored entries go into backupQueue first, so the b call that follows finds each unit
		// already present, and it neither duplicates the unit nor writes it to storage again.
		List<h> list = records.a(287);
		if (list != null) {
			backupQueue.addAll(list);
			for (h r : list) {
				b(r.b(), r.a());
			}

		}

		// Main-queue records are restored the same way.
		list = records.a(94);
		if (list != null) {
			taskQueue.addAll(list);
			for (h r : list) {
				a(r.b(), r.a());
			}
		}
		if (dbHelper == null) {
			dbHelper = d.a(dbFactory);
		}

		if (videoConfig == null) {
			videoConfig = com.mbridge.msdk.videocommon.d.b.a()
				.b();
		}

		this.interval = interval;
		// Re-arms polling; the first tick comes after one full interval.
		stopped = false;

		// 开启轮询
		timerHandler.sendMessageDelayed(timerHandler.obtainMessage(1),
		                                interval);
	}

	/**
	 * Message 1 is the periodic tick and message 2 handles the next task; both are handled while
	 * holding this instance's lock.
	 */
	private Handler timerHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			synchronized (a_2.this) {
				switch (msg.what) {
					case 1: { // 轮询消息
						if (stopped) {
							return;
						}
						// The main pass is still running: taskIndex has moved past 0 but not
						// reached the end, so the tick waits another interval.
						if (taskQueue != null && taskQueue.size() > 0
								&& taskIndex != 0
								&& taskQueue.size() > taskIndex) {
							// 轮询正在执行则先不再执行sendMessage
							timerHandler.sendMessageDelayed(
									timerHandler.obtainMessage(1), interval);
							return;
						}
						// The same wait applies while the backup pass is still running.
						if (backupQueue != null && backupQueue.size() > 0 && backupIndex != 0 && backupQueue.size() != backupIndex) {
							timerHandler.sendMessageDelayed(timerHandler.obtainMessage(1), interval);
							return;
						}

						// 恢复索引至初始状态
						backupIndex = 0;
						taskIndex = 0;

						// Starts a new pass at once and schedules the next tick.
						timerHandler.sendMessage(timerHandler
								.obtainMessage(2));
						// 每轮询完成后重新倒计时循环
						timerHandler.sendMessageDelayed(
								timerHandler.obtainMessage(1), interval);
					}
					break;
					case 2: { // 请求奖励
						try {
							h obj;
							// The main queue is drained before any backup task. The index advances
							// before the check, so a skipped task is not visited again in this
							// pass.
							if (taskQueue != null && taskQueue.size() > 0
									&& taskIndex < taskQueue.size()) {
								obj = taskQueue.get(taskIndex);
								taskIndex++;
								if (checkTask(obj)) {
									requestReward(obj.b(), obj.a(), false);
								}
							} else if (backupQueue != null && backupQueue.size() > 0
									&& backupIndex < backupQueue.size()) {
								obj = backupQueue.get(backupIndex);
								backupIndex++;
								if (checkTask(obj)) {
									requestReward(obj.b(), obj.a(), true);
								}
							}
						} catch (Throwable e) {
							q.a("LoopTimer", e.getMessage(), e);
						}
					}
					break;
					default:
						break;
				}
			}
		}
	};

	/**
	 * @Description 检查任务是否满足条件
	 * @Parameters obj 任务实例
	 * @Return boolean
	 */
	private boolean checkTask(h obj) {
		// A null task or an empty unit id returns false without sending message 2.
		if (obj == null || TextUtils.isEmpty(obj.a())) {
			return false;
		}
		String unitId = obj.a();
		try {
			if (dbHelper == null) {
				// Without the database helper, every task is treated as due.
				return true;
			}
			long timeout = 0;
			if (videoConfig != null) {
				timeout = videoConfig.d();
			}
			// Result -1 drops the unit from its queue and from storage, 1 lets the request go
			// ahead, and any other value skips the task. The timeout is 0 when there is no video
			// config.
			int result = dbHelper.a(unitId, timeout);
			if (result == -1) { // 移除unitId
				if (!TextUtils.isEmpty(unitId)) {
					if (taskQueue != null && find(taskQueue, unitId) != null) {
						taskQueue.remove(find(taskQueue, unitId));
					} else if (backupQueue != null && find(backupQueue, unitId) != null) {
						backupQueue.remove(find(backupQueue, unitId));
					}
					if (records != null) {
						records.a(unitId);
					}
				}
			} else if (result == 1) {
				return true;
			}
		} catch (Throwable e) {
			q.a("LoopTimer", e.getMessage(), e);
			// If the check itself throws, the request still goes ahead.
			return true;
		}

		// A skipped task moves the pass on here, because no reward request will send message 2 for
		// it.
		try {
			// 发送handler处理下一条任务
			timerHandler.sendMessage(timerHandler.obtainMessage(2));
		} catch (Throwable e) {
			q.a("LoopTimer", e.getMessage(), e);
		}

		return false;
	}

	/**
	 * @Description 请求奖励
	 * @Parameters String bid
	 * @Parameters String unitId
	 * @Parameters boolean isBackup 是否在备份队列中
	 */
	private void requestReward(String bid, final String unitId,
	                           boolean isBackup) {

		try {
			final Context context = com.mbridge.msdk.foundation.controller.a_2.b().d();
			if (context == null) {
				return;
			}
			final com.mbridge.msdk.reward.adapter.d adapter = new com.mbridge.msdk.reward.adapter.d(context, bid,
			                                                         unitId);
			// Tells the request whether the task came from the backup queue.
			adapter.b(isBackup);

			adapter.a(new com.mbridge.msdk.reward.adapter.b() {

				@Override
				public final void a(String msg) {
					// 发送handler请求下一条奖励
					timerHandler.sendMessage(timerHandler
							.obtainMessage(2));
					// Each result callback advances the pass and then detaches itself, so a second
					// result does not advance it again.
					adapter.a((com.mbridge.msdk.reward.adapter.b) null);
				}

				@Override
				public final void a() {
					// 不需要关注

				}

				@Override
				public final void b(String msg) {
					// 发送handler请求下一条奖励
					timerHandler.sendMessage(timerHandler
							.obtainMessage(2));
					adapter.a((com.mbridge.msdk.reward.adapter.b) null);
				}
			});
			adapter.a(1, 8000, false);
		} catch (Exception e) {
			q.a("LoopTimer", e.getMessage(), e);
		}

	}

	/**
	 * @Description 添加到任务队列
	 * @Parameters String bid
	 * @Parameters String unitId
	 */
	public final void a(String bid, String unitId) {
		// Unit ids are unique within a queue; a repeat call for a queued unit is ignored,
		// including its bid.
		if (find(taskQueue, unitId) == null) {
			taskQueue.add(new h(bid, unitId, 94));
			if (records != null) {
				records.a(bid, unitId, 94);
			}
		}
	}

	/**
	 * @Description 添加到备份任务队列
	 * @Parameters String bid
	 * @Parameters String unitId
	 */
	public final void b(String bid, String unitId) {
		if (find(backupQueue, unitId) == null) {
			backupQueue.add(new h(bid, unitId, 287));
			if (records != null) {
				records.a(bid, unitId, 287);
			}

		}
	}

	/**
	 * The queue's task for unitId, or null.
	 */
	private static h find(List<h> queue, String unitId) {
		// Linear scan by unit id; unitId must not be null, since equals is called on it.
		for (h task : queue) {
			if (unitId.equals(task.a())) {
				return task;
			}
		}
		return null;
	}

	static final class a_3 {
		static a_2 a = new a_2();
	}
}
