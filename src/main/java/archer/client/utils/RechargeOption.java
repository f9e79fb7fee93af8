/*
 * Describes one recharge choice and builds the fixed menu of them. buildOptions returns eleven
 * options with ids 0 to 10 in list order: an invite offer, three scratch-card carriers, two SMS
 * entries built as SmsMessage from the given numbers and code, and five in-app purchase tiers.
 */
package archer.client.utils;

import java.util.ArrayList;
import java.util.List;

public class RechargeOption {
	
	private int id;
	private String title;
	private String description;	
	private RechargeType type;
	
	public static List<RechargeOption> buildOptions(String sms15Number,String sms25Number,String telCode){
		
		List<RechargeOption> options = new ArrayList<RechargeOption>();		
		
		// The %s in this description is not filled here, so a caller must format it before
		// display.
		options.add(new RechargeOption(0, "Mời bạn chơi GameNest qua Facebook", "Mời bạn chơi GameNest nhận ngay %sxu thưởng/ 20 lời mời",RechargeType.Other));
		options.add(new RechargeOption(1, "Thẻ Mobifone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền",RechargeType.Card));
		options.add(new RechargeOption(2, "Thẻ Vinaphone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền",RechargeType.Card));
		options.add(new RechargeOption(3, "Thẻ Viettel [Gấp từ 2.5 đến 5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền",RechargeType.Card));
		// Each SMS description is formatted with the number the entry also receives, so a null
		// number appears as "null" in the text.
		options.add(new SmsMessage(4,"Tin nhắn 10.000VND (10.000 xu)",String.format("Soạn tin nhắn gửi %s", sms15Number),sms15Number,telCode,"10.000","10.000"));
		options.add(new SmsMessage(5,"Tin nhắn 15.000VND (15.000 xu)",String.format("Soạn tin nhắn gửi %s", sms25Number),sms25Number,telCode,"15.000","15.000"));
		options.add(new RechargeOption(6, "Nạp qua Google IAP (1 USD = 40.000 xu)", "",RechargeType.GGIAP));
		options.add(new RechargeOption(7, "Nạp qua Google IAP (5 USD = 250.000 xu)", "",RechargeType.GGIAP));
		options.add(new RechargeOption(8, "Nạp qua Google IAP (20 USD = 1.200.000 xu)", "",RechargeType.GGIAP));
		options.add(new RechargeOption(9, "Nạp qua Google IAP (50 USD = 3.750.000 xu)", "",RechargeType.GGIAP));
		options.add(new RechargeOption(10,"Nạp qua Google IAP (100 USD = 9.300.000 xu)","",RechargeType.GGIAP));
		return options;
	}
	
	/**
	 * Protected, so only subclasses such as SmsMessage and code in this package can build options;
	 * elsewhere buildOptions is the way to get them.
	 */
	protected RechargeOption(int id,String title,String description,RechargeType type){
		this.id = id;
		this.title = title;
		this.description = description;
		this.type = type;
	}
	
	public final int getId() {
		return id;
	}
	public final String getTitle() {
		return title;
	}
	public final String getDescription() {
		return description;
	}	
	public final RechargeType getType() {
		return type;
	}
	
		
}
