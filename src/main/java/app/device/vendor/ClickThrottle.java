/*
 * Rejects clicks that come within a set interval of the last accepted click.
 */
package app.device.vendor;

// 点击节流器（防快速重复点击）
public class ClickThrottle {
    public long lastClickTime;
    public long intervalMillis;

    // 构造函数（自定义点击间隔）
    public ClickThrottle(long intervalMillis) {
        this.lastClickTime = 0;
        this.intervalMillis = intervalMillis;
    }

    // 判断是否处于节流间隔内（间隔内返回true）
    public boolean isThrottled() {
        long currentTime = System.currentTimeMillis();
        if (lastClickTime == 0) {
            lastClickTime = currentTime; // 首次点击记录时间
            return false;
        }
        // Example with a 500 ms interval: a click at 1000 is accepted, a click at 1300 returns
        // true without moving lastClickTime, and a click at 1600 is accepted.
        if (currentTime - lastClickTime < intervalMillis) {
            return true; // 间隔内点击被拦截
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
