package tormedex;

/**
 * SocketProtector socket通道保护器<br>
 * 
 */
public interface SocketProtector {
    /**
     * protectSocks 保护socket, 使其不经过vpn通道<br>
     * 
     */
    void protectSocks(long id);
}
