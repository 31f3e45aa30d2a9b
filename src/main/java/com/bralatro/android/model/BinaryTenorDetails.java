package com.bralatro.android.model;

/**
 * One binary tenor (expiry) as the server describes it at session start: its name, the order it is
 * shown in, whether it can be searched for, the default chart interval and the count-down time.
 */
public class BinaryTenorDetails {

  private String name;
  private int displayOrder;
  private boolean findable;
  private int defaultChartIntervalSec;
  private int timerCountDownInSec;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getDisplayOrder() {
    return displayOrder;
  }

  public void setDisplayOrder(Integer displayOrder) {
    this.displayOrder = displayOrder != null ? displayOrder : 0;
  }

  public boolean isFindable() {
    return findable;
  }

  public void setFindable(Boolean findable) {
    this.findable = findable != null && findable;
  }

  public int getDefaultChartIntervalSec() {
    return defaultChartIntervalSec;
  }

  public void setDefaultChartIntervalSec(Integer defaultChartIntervalSec) {
    this.defaultChartIntervalSec = defaultChartIntervalSec != null ? defaultChartIntervalSec : 0;
  }

  public int getTimerCountDownInSec() {
    return timerCountDownInSec;
  }

  public void setTimerCountDownInSec(Integer timerCountDownInSec) {
    this.timerCountDownInSec = timerCountDownInSec != null ? timerCountDownInSec : 0;
  }
}
