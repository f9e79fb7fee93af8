package archer.adfplay.model;

/**
   Ad configuration which is loaded from the server.
*/
public class AdConfig {
	AdData data;

	public final AdData getData() { return this.data; }
}
