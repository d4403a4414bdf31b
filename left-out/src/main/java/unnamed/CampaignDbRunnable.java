/*
 * Runnable that carries a campaign id and listener so that a later call on the campaign database
 * object can take them, together with a fixed argument of 10.
 */
package unnamed;

public final class CampaignDbRunnable implements Runnable {
    public final com.zmaticoo.sdk.base.common.campaign.db.b database;
    public final String campaignId;
    public final com.zmaticoo.sdk.base.common.campaign.db.a listener;

    public CampaignDbRunnable(com.zmaticoo.sdk.base.common.campaign.db.b database, String campaignId,
            com.zmaticoo.sdk.base.common.campaign.db.a listener) {
        this.database = database;
        this.campaignId = campaignId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The listener goes straight through to the database method along with the id.
        com.zmaticoo.sdk.base.common.campaign.db.a listener = this.listener;
        this.database.a(this.campaignId, 10, listener);
    }
}
