/*
 * Runs one-shot timers, each identified by a string key, that notify a list of responders when
 * they expire, through a single shared instance. keyMap holds the responders of each pending key.
 * Every read or write of it goes through one ReentrantLock, including the callback on each timer's
 * thread. Scheduling a key that is already pending does nothing, so further listeners must be
 * attached with addTimerResponderForExistingKey. When a timer fires it calls the responders still
 * registered, drops the key and stops its Timer thread.
 */
package com.bralatro.android.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;

public class TimerUtil {
    public interface TimerUtilResponder {
        void timerExpired(String key);
    }

    private static TimerUtil ourInstance = new TimerUtil();

    private Map<String, List<TimerUtilResponder>> keyMap;

    private final ReentrantLock lock = new ReentrantLock();

    public static TimerUtil getInstance() {
        return ourInstance;
    }

    private TimerUtil() {
        keyMap = new HashMap<String, List<TimerUtilResponder>>();
    }

    /**
     * The delay is timerSeconds times 1000 milliseconds, and each new key starts its own Timer
     * thread.
     */
    public void scheduleNotification(int timerSeconds, final String key, TimerUtilResponder responder) {
        lock.lock();
        try {
            if (!keyMap.containsKey(key)) {
                List<TimerUtilResponder> responders = new ArrayList<TimerUtilResponder>();
                responders.add(responder);
                keyMap.put(key, responders);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        lock.lock();
                        try {

                            // The key may be missing after clearTimers, in which case the timer
                            // only cancels itself.
                            if (keyMap.containsKey(key)) {
                                for (TimerUtilResponder aResponder : keyMap.get(key)) {
                                    // Responders run on the Timer's background thread with the
                                    // lock held; because the lock is reentrant, they can call back
                                    // into this class from there.
                                    aResponder.timerExpired(key);
                                }
                                keyMap.remove(key);
                            }
                        } finally {
                            lock.unlock();
                            timer.cancel();
                        }
                    }
                }, timerSeconds * 1000);

            }
        } finally {
            lock.unlock();
        }
    }

    public boolean timerExistsForKey(String key) {
        lock.lock();
        try {
            return keyMap.containsKey(key);
        } finally {
            lock.unlock();
        }
    }

    public void addTimerResponderForExistingKey(String key, TimerUtilResponder responder) {
        lock.lock();
        try {
            if (keyMap.containsKey(key)) {
                List<TimerUtilResponder> responders = keyMap.get(key);
                // A responder already in the list is not added twice; unknown keys are ignored.
                if (!responders.contains(responder))
                    responders.add(responder);
            }
        } finally {
            lock.unlock();
        }
    }

    public void removeTimerResponderForExistingKey(String key, TimerUtilResponder responder) {
        lock.lock();
        try {
            if (keyMap.containsKey(key)) {
                List<TimerUtilResponder> responders = keyMap.get(key);
                if (responders.contains(responder))
                    responders.remove(responder);
            }
        } finally {
            lock.unlock();
        }
    }

    public void clearTimers() {
        lock.lock();
        try {
            keyMap.clear();
        } finally {
            lock.unlock();
        }
    }
}
