/*
 * Shows the betting markets for one match across five widgets and their header labels. The match
 * is identified by an id and two team names read from the fragment arguments. After the view is
 * created, distributeEvents sorts incoming Wager objects by BetOutcome into five lists and hands
 * each non-empty list to its widget. showEvents and removeEvent map a Ticket's outcome back to a
 * row and index in the right widget to mark or unmark it, and updateSelection reports selection
 * changes to the registered MatchResultCallback. currentMode is the shared state that records
 * which widget holds the current selection, so switching markets can hand the previous choice
 * over.
 */
package archer.client.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import archer.client.R;
import archer.client.match.Ticket;
import archer.client.widget.ChapbongWidget;
import archer.client.widget.ScoreWidget;
import archer.client.widget.SummaryResultWidget;
import archer.client.widget.TongsobongWidget;
import archer.common.model.BetOutcome;
import archer.common.model.Wager;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailFragment extends Fragment {
    /**
     * Stamped onto tickets by applyMatchInfo and compared with Ticket.getCountValue in showEvents
     * and removeEvent, so only this match's tickets are acted on; stays 0 when no arguments bundle
     * is given.
     */
    private int matchId;
    private String team1Name;
    private String team2Name;
    private MatchResultCallback listener;
    /**
     * Market that owns the current selection; starts at None, is set by showEvents and
     * updateSelection, and decides whether a selection change stays inside one market or switches
     * to another.
     */
    private MatchResultType currentMode = MatchResultType.None;

    /**
     * Per-market buckets filled by distributeEvents; they are created in onCreateView, so
     * distributeEvents must not run before the view exists.
     */
    private List<Wager> caTranEvents;
    private List<Wager> hiep1Events;
    private List<Wager> tongSoBongEvents;
    private List<Wager> chapbongEvents;
    private List<Wager> tiSoEvents;

    private SummaryResultWidget caTranResultWidget;
    private SummaryResultWidget hiep1ResultWidget;
    TongsobongWidget tongSoBongWidget;
    ChapbongWidget chapbongWidget;
    ScoreWidget scoreWidget;

    private TextView chapbongButton;

    private View rootView;
    private TextView tongSoBongButton;
    private TextView tiSoButton;
    private TextView hiep1Label;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional; without them matchId keeps 0 and both names stay null, which
        // String.format in applyMatchInfo renders as the text null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getInt("tranDauId");
            team1Name = bundle.getString("nameTeam1");
            team2Name = bundle.getString("nameTeam2");
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_match_detail, container, false);
        caTranResultWidget = (SummaryResultWidget) rootView.findViewById(R.id.finalMatchResultLayout);
        // Each widget and tappable header gets its own listener object that keeps a reference to
        // this fragment.
        caTranResultWidget.setListener(new MatchDetailCaTranListener(this));

        hiep1ResultWidget = (SummaryResultWidget) rootView.findViewById(R.id.firstHalfMatchResultLayout);
        hiep1ResultWidget.setListener(new MatchDetailHiep1Listener(this));

        tongSoBongWidget = (TongsobongWidget) rootView.findViewById(R.id.match_detail_tongbong_widget);
        tongSoBongWidget.setListener(new MatchDetailTongsoListener(this));

        hiep1Label = (TextView) rootView.findViewById(R.id.match_detail_hiep_1_title);
        tongSoBongButton = (TextView) rootView.findViewById(R.id.match_detail_tongbong_title);
        tongSoBongButton.setOnClickListener(new MatchDetailGClickListener(this));

        scoreWidget = (ScoreWidget) rootView.findViewById(R.id.match_detail_tiso_widget);
        scoreWidget.setListener(new MatchDetailTisoListener(this));
        tiSoButton = (TextView) rootView.findViewById(R.id.match_detail_tiso_title);
        tiSoButton.setOnClickListener(new MatchDetailHClickListener(this));

        chapbongWidget = (ChapbongWidget) rootView.findViewById(R.id.match_detail_chapbong_widget);
        chapbongWidget.setListener(new MatchDetailChapListener(this));

        chapbongButton = (TextView) rootView.findViewById(R.id.match_detail_chapbong_title);
        chapbongButton.setOnClickListener(new MatchDetailFClickListener(this));

        // New lists on every view creation; distributeEvents only appends, so calling it twice on
        // the same view passes earlier wagers to the widgets again along with the new ones.
        caTranEvents = new ArrayList<>();
        hiep1Events = new ArrayList<>();
        tongSoBongEvents = new ArrayList<>();
        chapbongEvents = new ArrayList<>();
        tiSoEvents = new ArrayList<>();

        return rootView;
    }

    /**
     * Stamps the newly chosen ticket with this match's id and label and reports it to the callback
     * together with the ticket it replaces. The callback must have been set with setListener
     * first, and ticket must not be null because applyMatchInfo dereferences it.
     */
    protected final void updateSelection(MatchResultType mode, Ticket ticket, Ticket selectedTicket) {
        applyMatchInfo(ticket);
        // Same market: the caller supplies the replaced ticket, which may be null and is stamped
        // only when present, and currentMode is left as is.
        if (currentMode == mode) {
            if (selectedTicket != null)
                applyMatchInfo(selectedTicket);
            listener.onResult(ticket, selectedTicket);
            return;
        }

        // Switching to another market: take the selection of the previous one along
        Ticket returnTicket = null;
        // On the first call currentMode is None, which matches no case, so returnTicket stays null
        // and the callback receives null as the previous ticket.
        switch (currentMode) {
            case KetquaCaTran:
                returnTicket = caTranResultWidget.getSelectedResult();
                break;
            case KetquaHiep1:
                returnTicket = hiep1ResultWidget.getSelectedResult();
                break;
            case Tongsobong:
                returnTicket = tongSoBongWidget.getSelection();
                break;
            case Tisobong:
                returnTicket = scoreWidget.getSelection();
                    break;
            case Chapbong:
                returnTicket = chapbongWidget.getSelection();
                break;
        }

        // The previously active widget may report no selection; only a real ticket is stamped
        // before being passed on.
        if (returnTicket != null) {
            applyMatchInfo(returnTicket);
        }

        // The mode is updated before notifying, so a callback that reads back into this fragment
        // already sees the new market.
        currentMode = mode;
        this.listener.onResult(ticket, returnTicket);
    }

    /**
     * Setting the count value to matchId is what lets showEvents and removeEvent recognise the
     * ticket later; the label joins both team names, so teams A and B give A - B.
     */
    private void applyMatchInfo(Ticket ticket) {
        ticket.setCountValue(matchId);
        ticket.setLabel(String.format("%s - %s", team1Name, team2Name));
    }

    /**
     * Flips only between VISIBLE and GONE; a group that is INVISIBLE is left unchanged. Static, so
     * it needs no fragment instance.
     */
    public static void toggleVisibility(ViewGroup group) {
        switch (group.getVisibility()) {
            case View.VISIBLE:
                group.setVisibility(View.GONE);
                break;
            case View.GONE:
                group.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each wager's getLines value is used as an ordinal into BetOutcome.values(), so it must lie
     * between 0 and the number of constants minus one or the array lookup throws. Outcomes not
     * named in the switch are dropped without effect.
     */
    public final void distributeEvents(List<Wager> events) {
        for (Wager ev : events) {
            int lines = ev.getLines();
            BetOutcome outcome = BetOutcome.values()[lines];
            switch (outcome) {
                case ChuNhaThangCaTran:
                case HaiDoiHoaCaTran:
                case DoiKhachThangCaTran:
                    caTranEvents.add(ev);
                    break;
                case ChuNhaThangHiepMot:
                case HaiDoiHoaHiepMot:
                case DoiKhachThangHiepMot:
                    hiep1Events.add(ev);
                    break;
                case TongSoBongTren0p5:
                case TongSoBongTren1p5:
                case TongSoBongTren2p5:
                case TongSoBongTren3p5:
                case TongSoBongTren4p5:
                case TongSoBongTren5p5:
                case TongSoBongTren6p5:
                case TongSoBongDuoi0p5:
                case TongSoBongDuoi1p5:
                case TongSoBongDuoi2p5:
                case TongSoBongDuoi3p5:
                case TongSoBongDuoi4p5:
                case TongSoBongDuoi5p5:
                case TongSoBongDuoi6p5:
                    tongSoBongEvents.add(ev);
                    break;
                case ChuNhaCuaTren3p5:
                case ChuNhaCuaTren3p0:
                case ChuNhaCuaTren2p5:
                case ChuNhaCuaTren2p0:
                case ChuNhaCuaTren1p5:
                case ChuNhaCuaTren1p0:
                case ChuNhaCuaTren0p5:
                case ChuNhaCuaTren0p0:
                case ChuNhaCuaDuoi0p5:
                case ChuNhaCuaDuoi1p0:
                case ChuNhaCuaDuoi1p5:
                case ChuNhaCuaDuoi2p0:
                case ChuNhaCuaDuoi2p5:
                case ChuNhaCuaDuoi3p0:
                case ChuNhaCuaDuoi3p5:
                case KhachCuaTren3p5:
                case KhachCuaTren3p0:
                case KhachCuaTren2p5:
                case KhachCuaTren2p0:
                case KhachCuaTren1p5:
                case KhachCuaTren1p0:
                case KhachCuaTren0p5:
                case KhachCuaTren0p0:
                case KhachCuaDuoi0p5:
                case KhachCuaDuoi1p0:
                case KhachCuaDuoi1p5:
                case KhachCuaDuoi2p0:
                case KhachCuaDuoi2p5:
                case KhachCuaDuoi3p0:
                case KhachCuaDuoi3p5:
                    chapbongEvents.add(ev);
                    break;
                case TiSo0a0:case TiSo1a0:case TiSo2a0:
                case TiSo3a0:case TiSo4a0:case TiSo5a0:case TiSo6a0:
                case TiSo1a1:case TiSo2a1:case TiSo3a1:
                case TiSo4a1:case TiSo5a1:
                case TiSo2a2:case TiSo3a2:case TiSo4a2:
                case TiSo3a3:case TiSo4a3:case TiSo4a4:case TiSo5a2:
                case TiSo0a1:case TiSo0a2:case TiSo0a3:
                case TiSo0a4:case TiSo0a5:case TiSo0a6:
                case TiSo1a2:case TiSo1a3:case TiSo1a4:
                case TiSo2a3:
                case TiSo1a5:
                case TiSo1a6:
                case TiSo2a4:
                case TiSo3a4:
                case TiSo5a3:case TiSo5a4:case TiSo6a1:
                case TiSo6a2:case TiSo2a5:case TiSo3a5:
                case TiSo4a5:case TiSo2a6:
                    tiSoEvents.add(ev);
                    break;
            }
        }
        // The first market's widget is filled only when it has wagers, but its section is never
        // hidden here, unlike the four below where an empty list hides a header label.
        if (caTranEvents.size() > 0)
            caTranResultWidget.setResults(caTranEvents);
        // When this list is empty only the title label is hidden; the widget itself keeps its
        // visibility.
        if (hiep1Events.size() > 0)
            hiep1ResultWidget.setResults(hiep1Events);
        else
            hiep1Label.setVisibility(View.GONE);
        if (tongSoBongEvents.size() > 0)
            tongSoBongWidget.populate(tongSoBongEvents);
        else
            tongSoBongButton.setVisibility(View.GONE);
        if (tiSoEvents.size() > 0)
            scoreWidget.applyMatchResults(tiSoEvents);
        else
            tiSoButton.setVisibility(View.GONE);
        if (chapbongEvents.size() > 0)
            chapbongWidget.bindOdds(chapbongEvents);
        else
            chapbongButton.setVisibility(View.GONE);
    }

    /**
     * Marks previously chosen tickets on the widgets, skipping tickets stamped with another match
     * id. The outcome ordinal minus the first ordinal of its group gives the index inside the
     * widget; a ticket whose lines is one above ChuNhaThangCaTran's ordinal selects child 1. This
     * relies on each group's constants being declared consecutively in BetOutcome. With several
     * matching tickets, currentMode ends up as the market of the last one.
     */
    public final void showEvents(List<Ticket> tickets) {
        for (Ticket ticket: tickets) {
            if (ticket.getCountValue() == matchId) {
                int lines = ticket.getCounter().getLines();
                BetOutcome outcome = BetOutcome.values()[lines];
                switch (outcome) {
                    case ChuNhaThangCaTran:
                    case HaiDoiHoaCaTran:
                    case DoiKhachThangCaTran:
                        caTranResultWidget.selectChild(lines - BetOutcome.ChuNhaThangCaTran.ordinal());
                        currentMode = MatchResultType.KetquaCaTran;
                        break;
                    case ChuNhaThangHiepMot:
                    case HaiDoiHoaHiepMot:
                    case DoiKhachThangHiepMot:
                        hiep1ResultWidget.selectChild(lines - BetOutcome.ChuNhaThangHiepMot.ordinal());
                        currentMode = MatchResultType.KetquaHiep1;
                        break;
                    case TongSoBongTren0p5:
                    case TongSoBongTren1p5:
                    case TongSoBongTren2p5:
                    case TongSoBongTren3p5:
                    case TongSoBongTren4p5:
                    case TongSoBongTren5p5:
                    case TongSoBongTren6p5:
                        // Row 0 takes the TongSoBongTren constants and row 1 the TongSoBongDuoi
                        // ones, each column counted from the 0p5 entry of its row.
                        tongSoBongWidget.select(0, lines - BetOutcome.TongSoBongTren0p5.ordinal());
                        currentMode = MatchResultType.Tongsobong;
                        break;
                    case TongSoBongDuoi0p5:
                    case TongSoBongDuoi1p5:
                    case TongSoBongDuoi2p5:
                    case TongSoBongDuoi3p5:
                    case TongSoBongDuoi4p5:
                    case TongSoBongDuoi5p5:
                    case TongSoBongDuoi6p5:
                        tongSoBongWidget.select(1, lines - BetOutcome.TongSoBongDuoi0p5.ordinal());
                        currentMode = MatchResultType.Tongsobong;
                        break;
                    case ChuNhaCuaTren3p5:
                    case ChuNhaCuaTren3p0:
                    case ChuNhaCuaTren2p5:
                    case ChuNhaCuaTren2p0:
                    case ChuNhaCuaTren1p5:
                    case ChuNhaCuaTren1p0:
                    case ChuNhaCuaTren0p5:
                    case ChuNhaCuaTren0p0:
                    case ChuNhaCuaDuoi0p5:
                    case ChuNhaCuaDuoi1p0:
                    case ChuNhaCuaDuoi1p5:
                    case ChuNhaCuaDuoi2p0:
                    case ChuNhaCuaDuoi2p5:
                    case ChuNhaCuaDuoi3p0:
                    case ChuNhaCuaDuoi3p5:
                        // Row 0 counts forward from ChuNhaCuaTren3p5, so that constant gives
                        // column 0.
                        chapbongWidget.select(0, lines - BetOutcome.ChuNhaCuaTren3p5.ordinal());
                        currentMode = MatchResultType.Chapbong;
                        break;
                    case KhachCuaTren3p5:
                    case KhachCuaTren3p0:
                    case KhachCuaTren2p5:
                    case KhachCuaTren2p0:
                    case KhachCuaTren1p5:
                    case KhachCuaTren1p0:
                    case KhachCuaTren0p5:
                    case KhachCuaTren0p0:
                    case KhachCuaDuoi0p5:
                    case KhachCuaDuoi1p0:
                    case KhachCuaDuoi1p5:
                    case KhachCuaDuoi2p0:
                    case KhachCuaDuoi2p5:
                    case KhachCuaDuoi3p0:
                    case KhachCuaDuoi3p5:
                        // Row 1 counts backward: a ticket at KhachCuaDuoi3p5's ordinal gives
                        // column 0, one ordinal lower gives column 1, and so on.
                        chapbongWidget.select(1, BetOutcome.KhachCuaDuoi3p5.ordinal() - lines);
                        currentMode = MatchResultType.Chapbong;
                        break;
                    case TiSo1a0:case TiSo2a0:case TiSo2a1:case TiSo3a0:case TiSo3a1:
                    case TiSo3a2:case TiSo4a0:case TiSo4a1:case TiSo4a2:case TiSo4a3:
                    case TiSo5a0:case TiSo5a1:case TiSo5a2:case TiSo5a3:case TiSo5a4:
                    case TiSo6a0:case TiSo6a1:case TiSo6a2:
                        // The score outcomes are split into three rows, each column being the
                        // offset from that row's first constant: TiSo1a0, TiSo0a0 or TiSo0a1.
                        scoreWidget.select(0, lines - BetOutcome.TiSo1a0.ordinal());
                        currentMode = MatchResultType.Tisobong;
                        break;
                    case TiSo0a0: case TiSo1a1: case TiSo2a2: case TiSo3a3: case TiSo4a4:
                        scoreWidget.select(1, lines - BetOutcome.TiSo0a0.ordinal());
                        currentMode = MatchResultType.Tisobong;
                        break;
                    case TiSo0a1: case TiSo0a2: case TiSo1a2: case TiSo0a3: case TiSo1a3:
                    case TiSo2a3: case TiSo0a4: case TiSo1a4: case TiSo2a4: case TiSo3a4:
                    case TiSo0a5: case TiSo1a5: case TiSo2a5: case TiSo3a5: case TiSo4a5:
                    case TiSo0a6: case TiSo1a6: case TiSo2a6:
                        scoreWidget.select(2, lines - BetOutcome.TiSo0a1.ordinal());
                        currentMode = MatchResultType.Tisobong;
                        break;
                }
            }
        }
    }

    /**
     * Must be called before any selection reaches updateSelection, which calls the listener
     * without a null check.
     */
    public final void setListener(MatchResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Counterpart of showEvents that clears a mark instead of setting it, using the same row and
     * column arithmetic, and leaves currentMode unchanged.
     */
    public final void removeEvent(Ticket ticket) {
        // getCounter is dereferenced before the match id check, so every ticket passed in needs a
        // counter, even one belonging to another match.
        int lines = ticket.getCounter().getLines();
        if (ticket.getCountValue() == matchId) {
            BetOutcome outcome = BetOutcome.values()[lines];
            switch (outcome) {
                case ChuNhaThangCaTran:
                case HaiDoiHoaCaTran:
                case DoiKhachThangCaTran:
                    caTranResultWidget.takeChildResult(lines - BetOutcome.ChuNhaThangCaTran.ordinal());
                    break;
                case ChuNhaThangHiepMot:
                case HaiDoiHoaHiepMot:
                case DoiKhachThangHiepMot:
                    hiep1ResultWidget.takeChildResult(lines - BetOutcome.ChuNhaThangHiepMot.ordinal());
                    break;
                case TongSoBongTren0p5:
                case TongSoBongTren1p5:
                case TongSoBongTren2p5:
                case TongSoBongTren3p5:
                case TongSoBongTren4p5:
                case TongSoBongTren5p5:
                case TongSoBongTren6p5:
                    tongSoBongWidget.deselect(0, lines - BetOutcome.TongSoBongTren0p5.ordinal());
                    break;
                case TongSoBongDuoi0p5:
                case TongSoBongDuoi1p5:
                case TongSoBongDuoi2p5:
                case TongSoBongDuoi3p5:
                case TongSoBongDuoi4p5:
                case TongSoBongDuoi5p5:
                case TongSoBongDuoi6p5:
                    tongSoBongWidget.deselect(1, lines - BetOutcome.TongSoBongDuoi0p5.ordinal());
                    break;
                case ChuNhaCuaTren3p5:
                case ChuNhaCuaTren3p0:
                case ChuNhaCuaTren2p5:
                case ChuNhaCuaTren2p0:
                case ChuNhaCuaTren1p5:
                case ChuNhaCuaTren1p0:
                case ChuNhaCuaTren0p5:
                case ChuNhaCuaTren0p0:
                case ChuNhaCuaDuoi0p5:
                case ChuNhaCuaDuoi1p0:
                case ChuNhaCuaDuoi1p5:
                case ChuNhaCuaDuoi2p0:
                case ChuNhaCuaDuoi2p5:
                case ChuNhaCuaDuoi3p0:
                case ChuNhaCuaDuoi3p5:
                    chapbongWidget.deselect(0, lines - BetOutcome.ChuNhaCuaTren3p5.ordinal());
                    break;
                case KhachCuaTren3p5:
                case KhachCuaTren3p0:
                case KhachCuaTren2p5:
                case KhachCuaTren2p0:
                case KhachCuaTren1p5:
                case KhachCuaTren1p0:
                case KhachCuaTren0p5:
                case KhachCuaTren0p0:
                case KhachCuaDuoi0p5:
                case KhachCuaDuoi1p0:
                case KhachCuaDuoi1p5:
                case KhachCuaDuoi2p0:
                case KhachCuaDuoi2p5:
                case KhachCuaDuoi3p0:
                case KhachCuaDuoi3p5:
                    chapbongWidget.deselect(1, BetOutcome.KhachCuaDuoi3p5.ordinal() - lines);
                    break;
                case TiSo1a0:case TiSo2a0:case TiSo2a1:case TiSo3a0:
                case TiSo3a1:case TiSo3a2:case TiSo4a0:case TiSo4a1:
                case TiSo4a2:case TiSo4a3:case TiSo5a0:case TiSo5a1:
                case TiSo5a2:case TiSo5a3:case TiSo5a4:case TiSo6a0:
                case TiSo6a1:case TiSo6a2:
                    scoreWidget.deselect(0, lines - BetOutcome.TiSo1a0.ordinal());
                    break;
                case TiSo0a0: case TiSo1a1: case TiSo2a2: case TiSo3a3: case TiSo4a4:
                    scoreWidget.deselect(1, lines - BetOutcome.TiSo0a0.ordinal());
                    break;
                case TiSo0a1:case TiSo0a2:case TiSo1a2:case TiSo0a3:
                case TiSo1a3:case TiSo2a3:case TiSo0a4:case TiSo1a4:
                case TiSo2a4:case TiSo3a4:case TiSo0a5:case TiSo1a5:
                case TiSo2a5:case TiSo3a5:case TiSo4a5:case TiSo0a6:
                case TiSo1a6:case TiSo2a6:
                    scoreWidget.deselect(2, lines - BetOutcome.TiSo0a1.ordinal());
                    break;
            }
        }
    }

    /**
     * Resets all five widgets through their own reset calls; the wager lists, header visibility
     * and currentMode are left as they are.
     */
    public final void clearWidgets() {
        caTranResultWidget.hideFixedOdds();
        hiep1ResultWidget.hideFixedOdds();
        tongSoBongWidget.refreshRows();
        scoreWidget.resetRows();
        chapbongWidget.hideUnitRows();
    }

    /**
     * Calls the getter on the widget for currentMode and discards what it returns, so any effect
     * comes from the getter itself; with None nothing is called.
     */
    public final void refreshCurrentWidget() {
        switch (currentMode) {
            case KetquaCaTran:
                caTranResultWidget.getSelectedResult();
                break;
            case KetquaHiep1:
                hiep1ResultWidget.getSelectedResult();
                break;
            case Tongsobong:
                tongSoBongWidget.getSelection();
                break;
            case Tisobong:
                scoreWidget.getSelection();
                break;
            case Chapbong:
                chapbongWidget.getSelection();
                break;
        }
    }
}
