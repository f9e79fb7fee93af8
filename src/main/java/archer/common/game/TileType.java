/*
 * Names twenty tile or hand types, each with an id equal to its ordinal and a Vietnamese label
 * that toString returns.
 */
package archer.common.game;

public enum TileType {
    
    Xuong(0, "Xuông"),
    
    Chi(1, "Chì"),
    
    Thong(2, "Thông"),
    
    Tom(3, "%s Tôm"),
    
    Leo(4, "%s Lèo"),
    
    BachThu(5, "Bạch Thủ"),
    
    BachDinh(6, "Bạch Định"),
    
    TamDo(7, "Tám Đỏ"),
    
    BachThuChi(8, "Bạch Thủ Chi"),
    
    Chiu(9, "%s Chíu"),
    
    ThienKhai(10, "%s Thiên Khai"),
    
    Bon(11, "%s Ăn Bòn"),
    
    ThienU(12, "Thiên Ù"),
    
    DiaU(13, "Địa Ù"),
    
    ChiuU(14, "Chíu Ù"),
    
    UBon(15, "Ù Bòn"),
    
    ThapThanh(16, "Thập Thành"),
    
    KinhTuChi(17, "Kính Tứ Chi"),
    
    HoaRoiCuaPhat(18, "Hoa Rơi Cửa Phật"),
    
    CaLoiSanDinh(19, "Cá Lội Sân Đình");
       
    
    private int id;
    
    private String label;
    
    private TileType(int id, String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * Labels containing %s are templates returned unfilled, so a caller must substitute a value,
     * for example String.format(type.toString(), x).
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
