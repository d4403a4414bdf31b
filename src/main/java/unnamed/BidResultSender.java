package unnamed;

/**
 * Sends bid results (win/lose).
 */
public interface BidResultSender {
    /**
     * Sends a win result for a bid.
     *
     * @param bidId The ID of the bid that won.
     */
    void sendBidWin(String bidId);

    /**
     * Sends a lose result for a bid.
     *
     * @param bidId The ID of the bid that lost.
     * @param reason Reason to include with the loss.
     */
    void sendBidLose(String bidId, String reason);
}
