/*
 * Process-wide read/write lock for price updates: many threads may hold the read lock together,
 * while the write lock is exclusive. Each lock call needs a matching unlock on the same thread,
 * and unlocking a lock the thread does not hold throws IllegalMonitorStateException.
 */
package com.bralatro.android;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PriceUpdateSharedLock {

    private static final ReadWriteLock priceLock = new ReentrantReadWriteLock();

    private final static Lock priceReadLock  = priceLock.readLock();
    private final static Lock priceWriteLock = priceLock.writeLock();

    public static void lockWrite() {
        priceWriteLock.lock();
    }

    public static void unlockWrite() {
        priceWriteLock.unlock();
    }

    public static void lockRead() {
        priceReadLock.lock();
    }

    public static void unlockRead() {
        priceReadLock.unlock();
    }
}
