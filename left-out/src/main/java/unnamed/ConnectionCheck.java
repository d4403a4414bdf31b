/*
 * Function1 with two behaviours chosen by kind: kind 0 takes an HTTPS connection, checks that it
 * is not null and returns Unit without changing it; any other kind passes its argument to a static
 * helper and returns the result.
 */
package unnamed;

import javax.net.ssl.HttpsURLConnection;

public final class ConnectionCheck implements Function1 {
    public final int kind;
	public ConnectionCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
    	switch(kind) {
    		case 0:
    	        HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) obj;
    	        httpsUrlConnection.getClass();
    	        return Unit.INSTANCE;
    		  default:
    	        yads.bf5 client = (yads.bf5) obj;
    	        return yads.au3.a(client);
    	}
    }
}
