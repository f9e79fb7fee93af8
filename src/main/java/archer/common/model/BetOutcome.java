/*
 * Enumerates bet options, each a category heading paired with the label shown under it, in
 * contiguous groups: first-half result, full-match result, total goals over and under, exact
 * score, and goal handicap for side 1 and side 2. Because each group is one run, walking values()
 * meets every category once in this order; inserting or reordering constants shifts the ordinal of
 * every later constant.
 */
package archer.common.model;

public enum BetOutcome {

    /**
     * Each result market has three outcomes, side 1 wins, draw, side 2 wins; the half and
     * full-match sets share label text and differ only in category.
     */
    ChuNhaThangHiepMot("Kết quả Hiệp 1",  "1 Thắng"),
    HaiDoiHoaHiepMot( "Kết quả Hiệp 1","Hòa"),
    DoiKhachThangHiepMot( "Kết quả Hiệp 1","2 Thắng"),

    ChuNhaThangCaTran("Kết quả cả trận", "1 Thắng"),
    HaiDoiHoaCaTran( "Kết quả cả trận","Hòa"),
    DoiKhachThangCaTran("Kết quả cả trận", "2 Thắng"),

    /**
     * Seven over lines from 0.5 to 6.5 in steps of one, followed by seven matching under lines
     * starting at TongSoBongDuoi0p5.
     */
    TongSoBongTren0p5("Tổng số bóng", "Trên 0.5"),
    TongSoBongTren1p5( "Tổng số bóng","Trên 1.5"),
    TongSoBongTren2p5( "Tổng số bóng","Trên 2.5"),
    TongSoBongTren3p5( "Tổng số bóng","Trên 3.5"),
    TongSoBongTren4p5( "Tổng số bóng","Trên 4.5"),

    TongSoBongTren5p5( "Tổng số bóng","Trên 5.5"),
    TongSoBongTren6p5( "Tổng số bóng","Trên 6.5"),
    TongSoBongDuoi0p5( "Tổng số bóng","Dưới 0.5"),
    TongSoBongDuoi1p5( "Tổng số bóng","Dưới 1.5"),
    TongSoBongDuoi2p5( "Tổng số bóng","Dưới 2.5"),

    TongSoBongDuoi3p5( "Tổng số bóng","Dưới 3.5"),
    TongSoBongDuoi4p5( "Tổng số bóng","Dưới 4.5"),
    TongSoBongDuoi5p5( "Tổng số bóng","Dưới 5.5"),
    TongSoBongDuoi6p5( "Tổng số bóng","Dưới 6.5"),
    /**
     * Exact scores run as 18 constants up to 6-2 where the first number is larger, then draws 0-0
     * to 4-4 from TiSo0a0, then the mirrored 18 from TiSo0a1; each label writes the digits in the
     * constant name's order, as TiSo2a1 shows 2-1.
     */
    TiSo1a0( "Tỉ số bóng","1-0"),

    TiSo2a0( "Tỉ số bóng","2-0"),
    TiSo2a1( "Tỉ số bóng","2-1"),
    TiSo3a0( "Tỉ số bóng","3-0"),
    TiSo3a1( "Tỉ số bóng","3-1"),
    TiSo3a2( "Tỉ số bóng","3-2"),

    TiSo4a0( "Tỉ số bóng","4-0"),
    TiSo4a1( "Tỉ số bóng","4-1"),
    TiSo4a2( "Tỉ số bóng","4-2"),
    TiSo4a3( "Tỉ số bóng","4-3"),
    TiSo5a0( "Tỉ số bóng","5-0"),

    TiSo5a1( "Tỉ số bóng","5-1"),
    TiSo5a2( "Tỉ số bóng","5-2"),
    TiSo5a3( "Tỉ số bóng","5-3"),
    TiSo5a4( "Tỉ số bóng","5-4"),
    TiSo6a0( "Tỉ số bóng","6-0"),

    TiSo6a1( "Tỉ số bóng","6-1"),
    TiSo6a2( "Tỉ số bóng","6-2"),
    TiSo0a0( "Tỉ số bóng","0-0"),
    TiSo1a1( "Tỉ số bóng","1-1"),
    TiSo2a2( "Tỉ số bóng","2-2"),

    TiSo3a3( "Tỉ số bóng","3-3"),
    TiSo4a4( "Tỉ số bóng","4-4"),
    TiSo0a1( "Tỉ số bóng","0-1"),
    TiSo0a2( "Tỉ số bóng","0-2"),
    TiSo1a2( "Tỉ số bóng","1-2"),

    TiSo0a3( "Tỉ số bóng","0-3"),
    TiSo1a3( "Tỉ số bóng","1-3"),
    TiSo2a3( "Tỉ số bóng","2-3"),
    TiSo0a4( "Tỉ số bóng","0-4"),
    TiSo1a4( "Tỉ số bóng","1-4"),

    TiSo2a4( "Tỉ số bóng","2-4"),
    TiSo3a4( "Tỉ số bóng","3-4"),
    TiSo0a5( "Tỉ số bóng","0-5"),
    TiSo1a5( "Tỉ số bóng","1-5"),
    TiSo2a5( "Tỉ số bóng","2-5"),
    TiSo3a5( "Tỉ số bóng","3-5"),
    TiSo4a5( "Tỉ số bóng","4-5"),
    TiSo0a6( "Tỉ số bóng","0-6"),
    TiSo1a6( "Tỉ số bóng","1-6"),
    TiSo2a6( "Tỉ số bóng","2-6"),

    /**
     * Handicap labels put the side number before the goal line in brackets; side 1 has fifteen
     * lines from -3.5 to +3.5 in half-goal steps, named Tren for a minus line and Duoi for a plus
     * line.
     */
    ChuNhaCuaTren3p5("Chấp bóng",  "1(-3.5)"),
    ChuNhaCuaTren3p0("Chấp bóng",  "1(-3)"),
    ChuNhaCuaTren2p5( "Chấp bóng","1(-2.5)"),
    ChuNhaCuaTren2p0( "Chấp bóng","1(-2)"),
    ChuNhaCuaTren1p5( "Chấp bóng","1(-1.5)"),

    ChuNhaCuaTren1p0("Chấp bóng", "1(-1)"),
    ChuNhaCuaTren0p5( "Chấp bóng","1(-0.5)"),
    ChuNhaCuaTren0p0( "Chấp bóng","1(0)"),
    ChuNhaCuaDuoi0p5( "Chấp bóng","1(+0.5)"),
    ChuNhaCuaDuoi1p0( "Chấp bóng","1(+1)"),

    ChuNhaCuaDuoi1p5("Chấp bóng",  "1(+1.5)"),
    ChuNhaCuaDuoi2p0("Chấp bóng",  "1(+2)"),
    ChuNhaCuaDuoi2p5( "Chấp bóng","1(+2.5)"),
    ChuNhaCuaDuoi3p0( "Chấp bóng","1(+3)"),
    ChuNhaCuaDuoi3p5( "Chấp bóng","1(+3.5)"),

    /**
     * Side 2 repeats the same fifteen lines in the same order.
     */
    KhachCuaTren3p5("Chấp bóng",  "2(-3.5)"),
    KhachCuaTren3p0("Chấp bóng",  "2(-3)"),
    KhachCuaTren2p5( "Chấp bóng","2(-2.5)"),
    KhachCuaTren2p0( "Chấp bóng","2(-2)"),
    KhachCuaTren1p5( "Chấp bóng","2(-1.5)"),

    KhachCuaTren1p0("Chấp bóng", "2(-1)"),
    KhachCuaTren0p5( "Chấp bóng","2(-0.5)"),
    KhachCuaTren0p0( "Chấp bóng","2(0)"),
    KhachCuaDuoi0p5( "Chấp bóng","2(+0.5)"),
    KhachCuaDuoi1p0( "Chấp bóng","2(+1)"),

    KhachCuaDuoi1p5("Chấp bóng",  "2(+1.5)"),
    KhachCuaDuoi2p0("Chấp bóng",  "2(+2)"),
    KhachCuaDuoi2p5( "Chấp bóng","2(+2.5)"),
    KhachCuaDuoi3p0( "Chấp bóng","2(+3)"),
    KhachCuaDuoi3p5( "Chấp bóng","2(+3.5)");

    /**
     * Enum constructors are implicitly private, so each string pair is fixed when the enum class
     * initialises.
     */
    BetOutcome(String category, String label) {
        this.category = category;
        this.label = label;
    }

    private String category, label;

    public final String getCategory() {
        return category;
    }

    public final String getLabel() {
        return label;
    }
}
