package archer.client.board;

public final class GridSeatLayout extends SeatLayout {
    // Items fill columns of two: even indices on the upper row, odd ones on the lower row.
    @Override
    protected final float columnX(final int index) {
        float x = this.originX;
        if (centered) {
            final int columns = (this.size() + 1) / 2;
            // Centres the block on originX: 6 items make 3 columns, and spacing 100 with width 80
            // shifts x left by 140.
            x -= ((columns - 1) * columnSpacing + itemWidth) / 2.0f;
        }
        return x + columnSpacing * (index / 2);
    }

    @Override
    protected final float rowY(final int index) {
        final float top = this.originY;
        final int height = this.itemHeight;
        return top - height / 2 + this.rowSpacing * (index % 2);
    }
}
