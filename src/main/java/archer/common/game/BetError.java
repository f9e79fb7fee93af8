/*
 * Lists bet rejection reasons, each carrying a fixed Vietnamese message that toString returns in
 * place of the constant name.
 */
package archer.common.game;

public enum BetError {

    InvalidNumber("Đặt số không hợp lệ."),
    
    DuplicateNumber("Vé cược có số bị trùng nhau"),
    
    InvalidConstrain("Đặt Lô Xiên bị sai"),
    
    NotEnoughMoney("Bạn không đủ tiền"),
    
    ClosedTime("Đã hết thời gian đặt cược. Vui lòng quay lại sau!"),
    
    OverMaxBetMoney("Bạn đặt cước quá giới hạn cho phép!");
    
    private String message;
    
    private BetError(String message) {
        this.message = message;
    }

    /**
     * Because the message replaces the identifier here, string concatenation and logging show the
     * text; use name() when the constant identifier is needed.
     */
    @Override
    public final String toString() {
        return message;
    }
       
}
