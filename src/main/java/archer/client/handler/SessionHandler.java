/*
 * Maps connection and login events to a SessionCallback. Each override except handleLogin runs the
 * base handler first and then makes one callback. handleLogin decodes the login reply into
 * GameClient state before choosing which screen to open. That state covers payment visibility, the
 * default wallet, luck, a payment notice, the account name, an optional contribution, an optional
 * three-byte tri type, and a flag set. The callback object must also be a Context for the carrier
 * check.
 */
package archer.client.handler;

import android.content.Context;

import archer.client.adapter.CodeWrapper;
import archer.client.listeners.SessionCallback;
import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import archer.common.util.BitFlags;

import org.game.net.command.Command;
import org.game.net.message.MessageBody;
import org.game.net.client.GameClient;

public final class SessionHandler extends BaseHandler  {

	public SessionHandler(SessionCallback target){
		session = target;
	}
	
	private SessionCallback session;

	@Override
	public final void onOpened(Command cmd) {
		super.onOpened(cmd);
		session.onConfirmRequired();
	}
	
	@Override
	public final void onClosed(Command cmd) {
		super.onClosed(cmd);
		session.onConnectionLost();
	}
	
	@Override
	public final void handlePacket(Command cmd) {
		super.handlePacket(cmd);
		int code = cmd.getCode();
		MessageBody body = (MessageBody)cmd.getBody();
		switch(code){
		case -63:
			String content = body.readString();
			session.onServerMessage(content);
			break;
		}
	}
	
	@Override
	protected final void onReconnecting(Command cmd) {
		super.onReconnecting(cmd);
		session.onTimeout();
	}
	
	@Override
	protected final void onNotice(Command cmd) {
		super.onNotice(cmd);
		MessageBody body = (MessageBody)cmd.getBody();
		String msg = body.readString();
		session.onUpdateDownload(msg);
	}
	
	@Override
	public final void handleLogin(Command cmd) {
		MessageBody body = (MessageBody)cmd.getBody();
		
		byte haveWallet = body.readByte();
		// Any value other than -1 counts as needing auth, and only 1 counts as success. For
		// example, 0 gives needAuth true and success false.
		boolean needAuth = haveWallet != -1;
		// Payment is enabled if the config forces it, auth is needed, or a mobile carrier is
		// found. That last check casts the session to Context.
		GameClient.getInstance().paymentEnabled = ServerConfig.alwaysShowPayment || needAuth || (AppUtils.getMobileCarrier((Context)session) != null);
		
		boolean success = (haveWallet == 1);
		byte defaultWallet = body.readByte();
		GameClient.getInstance().setDefaultWallet(defaultWallet);
		
		// Subtracting the current luck brings it to zero, so adding the received value sets luck
		// to exactly that value. For example, 30 becomes 0 and then 55.
		GameClient.getInstance().addLuck(-GameClient.getInstance().getPlayer().getLuck());
		int luck = body.readInt();
		GameClient.getInstance().addLuck(luck);
		boolean notifyPayment = body.readByte()==1;
		GameClient.getInstance().setNotifyPayment(notifyPayment);
		String accountName = body.readString();
		GameClient.getInstance().getPlayer().setAccountName(accountName);
		// A second string is read and discarded so the following fields are read from the right
		// position.
		body.readString();
		
		// The contribute byte is only read if data remains, but the tri-type flag byte after it is
		// read unconditionally.
		if(body.hasRemaining())
			GameClient.getInstance().setContribute(body.readByte());
		boolean hasCuties = body.readByte()==1;
		
		if(hasCuties){
			byte b1 = body.readByte();
			byte b2 = body.readByte();
			byte b3 = body.readByte();
			
			byte[] triType = {b1, b2, b3};
			GameClient.getInstance().setTriType(triType);
		}
		
		BitFlags bits = new BitFlags();
		// The flag set is decoded through a CodeWrapper around this same body, after all the
		// fields above.
		CodeWrapper body2 = new CodeWrapper(body);
		bits.readFrom(body2);
		GameClient.getInstance().setFlags(bits);
		
		// With tri-type data present, openNextActivity is called instead of openMainWithBonus, so success and
		// defaultWallet are not reported.
		if(hasCuties){
			session.openNextActivity();
		}else{
			session.openMainWithBonus(success, defaultWallet);
		}
	}
	
	@Override
	public final void onKicked(Command cmd) {
		super.onKicked(cmd);
		session.onAccountCreated();
	}
	
	@Override
	protected final void onReset(Command cmd) {
		super.onReset(cmd);
		session.onMaintenance();
	}
	
	@Override
	public final void onRefresh(Command cmd) {
		super.onRefresh(cmd);
		session.onServerError();
	}
	
	@Override
	public final void onRetry(Command cmd) {
		super.onRetry(cmd);
		session.onLoginFailure();
	}
}
