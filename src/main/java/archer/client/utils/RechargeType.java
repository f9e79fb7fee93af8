package archer.client.utils;

public enum RechargeType {	
	Card,
	Sms,
	GGIAP,//google iap
	Other
}
