package archer.adfplay.view;

/**
   Callback type for popup events.
	 
   @see PopupController
*/
public interface PopupCallback {
}
