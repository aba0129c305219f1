/*
 * Ledger entry with a title, a point amount and a millisecond timestamp. Expenses carry negative
 * amounts such as -100. The two-argument constructor stamps the current time.
 */
package com.zenlerix.earn.money.model;

public class PointModel {
    private String title;
    private int point;
    private long time;

    public PointModel(String title, int point) {
        this(title, point, System.currentTimeMillis());
    }

    public PointModel(String title, int point, long time) {
        this.title = title;
        this.point = point;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public int getPoint() {
        return point;
    }

    public long getTime() {
        return time;
    }
}
