package tormedex;

/**
 * ConnectListener 连接状态监听接口<br>
 * 
 */
public interface ConnectListener {
    /**
     * updateConnect 连接状态更新: 2 已连接, 0 已断开<br>
     * 
     */
    void updateConnect(long number);
}
