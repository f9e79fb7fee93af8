/*
 * Shows the details of one round history: a title, a date range, a round count, and the joined
 * player text with each event word highlighted in gold. newInstance stores a week index in the
 * arguments, and onCreate reads it back. onCreateView binds the four text views that showDetail
 * fills, so showDetail needs the view to exist first. sendRequest is a static helper that sends
 * the player's name and a byte to the server under command code -95. showDetail sets words,
 * foundWords and text just before computeHighlightPositions uses them to fill startPositions.
 */
package archer.client.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import archer.client.match.RoundHistory;
import archer.client.utils.AppUtils;

import talmelin.gamehd.R;

import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.client.GameClient;
import org.game.net.message.Message2;

public class DropwordDetailFragment extends Fragment {
    private byte weekIndex;

    private TextView dateText, wordsText, countText, titleText; 
    /**
     * startPositions[i] is the offset in text where words[i] is highlighted. matched marks which
     * foundWords entries are already paired with a word.
     */
    private int[] startPositions;
    private String[] words, foundWords;
    private String text;
    private boolean[] matched;
    
    public static DropwordDetailFragment newInstance(byte weekIndex) {
        DropwordDetailFragment fragment = new DropwordDetailFragment();
        Bundle args = new Bundle();
        args.putByte("weekIndex", weekIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // If the key is absent, Bundle.getByte yields 0.
            this.weekIndex = args.getByte("weekIndex");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dropword_detail, container, false);
        this.dateText = (TextView)view.findViewById(R.id.date_title);
        this.wordsText = (TextView)view.findViewById(R.id.words_detail);
        this.titleText = (TextView)view.findViewById(R.id.detail_title);
        this.countText = (TextView)view.findViewById(R.id.count_title);
        return view;
    }
    
    public static void sendRequest(byte match){
    	String username = GameClient.getInstance().getPlayer().getName();
    	MessageBuilder<Message2> builder = new MessageBody();
    	// The body layout is the username string followed by one byte.
    	builder.writeString(username);
    	builder.writeByte(match);
    	
    	Command cmd = CommandFactory.create(builder, -95);
    	GameClient.getInstance().send(cmd);
    }
    
    public final void showDetail(RoundHistory history){
    	if(history != null){
    		String title = this.getActivity().getString(R.string.detail_title);
    		String dateText = this.getActivity().getString(R.string.datetext);
    		this.titleText.setText(Html.fromHtml(title));
    		// Events become the words to highlight, and players become the list they are matched
    		// against.
    		this.words = history.getEvents().toArray(new String[history.getEvents().size()]);
    		this.foundWords = history.getPlayers().toArray(new String[history.getPlayers().size()]);
    		this.text = history.joinPlayers();
    		// The date line is only updated when a start time exists. The resource string is
    		// formatted with the start and end dates as dd/MM/yyyy.
    		if(history.getStartTime() != null){
    			dateText = String.format(dateText, 
    					AppUtils.formatDateWithPattern(history.getStartTime(), "dd/MM/yyyy"), 
    					AppUtils.formatDateWithPattern(history.getEndTime(), "dd/MM/yyyy"));
    			this.dateText.setText(dateText);
    		}
    		SpannableStringBuilder builder = new SpannableStringBuilder(text);
    		this.computeHighlightPositions();
    		 // Each word gets a span from its start position over its own length. For example, a
    		 // 4-letter word found at offset 10 spans offsets 10 to 14.
    		 for (int x2 = 0; x2 < this.startPositions.length; x2++) {
    	          builder.setSpan(new ForegroundColorSpan(Color.rgb(204, 159, 12)), startPositions[x2], this.startPositions[x2] + this.words[x2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	      }

    	      this.wordsText.setText(builder);
    	      this.countText.setText(String.valueOf(history.getRound()));
    	} else {
    		// Only the words view gets this fixed message; the other views keep their previous
    		// text.
    		this.wordsText.setText("Không có sự kiện!");
    	}
    }
    
    /**
     * For each word, scans foundWords in order and re-searches text from fromIndex at every step.
     * The first equal entry (ignoring case) that is not yet matched claims the word and stops the
     * scan. An equal entry that is already claimed moves fromIndex past the current occurrence, so
     * a repeated word lands on its next occurrence. Example: words [a, a], foundWords [a, a], text
     * "a x a". The first word claims entry 0 at offset 0. The second word sees entry 0 taken, so
     * fromIndex becomes 1, and it then claims entry 1 at offset 4.
     */
    private void computeHighlightPositions() {
        int wordIndex;
        int foundIndex;
        int wordBound = this.words.length;
        this.matched = new boolean[this.foundWords.length];
        this.startPositions = new int[wordBound];
        for (wordIndex = 0; wordIndex < wordBound; ++wordIndex) {
            int fromIndex = 0;
            String word = this.words[wordIndex];
            for (foundIndex = 0; foundIndex < this.foundWords.length; ++foundIndex) {
                this.startPositions[wordIndex] = this.text.indexOf(word, fromIndex);
                if (this.foundWords[foundIndex].equalsIgnoreCase(word)) {
                    if (!this.matched[foundIndex]) {
                        this.matched[foundIndex] = true;
                        break;
                    }
                    fromIndex = this.startPositions[wordIndex] + this.words[wordIndex].length();
                }
            }
        }
    }
}
