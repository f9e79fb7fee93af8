package archer.client.dialog;

import java.util.HashMap;
import java.util.Map;

import talmelin.gamehd.R;

/**
 * Smiley Parser, responsible of emoticon support
 * 
 * 
 */
public final class SmileyParser {
  /**
   * Resource IDs
   */
  private int[] resourceIds;

  /**
   * Language specific emoticon texts
   */
  private String[] names;

  /**
   * Non-unicode emoticon codes
   */
  private String[] emoticonCodes;

  /**
   * Emoticon name to resource ID index
   */
  private Map<String, Integer> codeIndex = new HashMap<String, Integer>();

  /**
   * Constructor
   * 
   * @param emoticonTexts array of emotion codes
   */
  public SmileyParser(String[] emoticonTexts) {
    // These fourteen codes are tried only after every localized name fails to match.
    emoticonCodes = new String[14];

    names = emoticonTexts;
    // There are 26 drawables; names must not be longer than this, or buildCodeIndex throws
    // ArrayIndexOutOfBoundsException.
    resourceIds = new int[] { R.drawable.emoticon_01, R.drawable.emoticon_02, R.drawable.emoticon_03, R.drawable.emoticon_04, R.drawable.emoticon_05, R.drawable.emoticon_06, R.drawable.emoticon_07, R.drawable.emoticon_08, R.drawable.emoticon_09, R.drawable.emoticon_10, R.drawable.emoticon_11, R.drawable.emoticon_12, R.drawable.emoticon_13, R.drawable.emoticon_14, R.drawable.emoticon_15, R.drawable.emoticon_16, R.drawable.emoticon_17, R.drawable.emoticon_18, R.drawable.emoticon_19, R.drawable.emoticon_20, R.drawable.emoticon_21, R.drawable.emoticon_22, R.drawable.emoticon_23, R.drawable.emoticon_24, R.drawable.emoticon_25, R.drawable.emoticon_26 };

    // Needs names and resourceIds assigned first.
    buildCodeIndex();

    emoticonCodes[0] = ":-u";
    emoticonCodes[1] = ":-i";
    emoticonCodes[2] = ":-p";
    emoticonCodes[3] = ":-g";
    emoticonCodes[4] = ":-f";
    emoticonCodes[5] = ":-s";
    emoticonCodes[6] = ":-w";
    emoticonCodes[7] = ":-q";
    emoticonCodes[8] = ":-r";
    emoticonCodes[9] = ":-c";
    emoticonCodes[10] = ":-x";
    emoticonCodes[11] = ":-m";
    emoticonCodes[12] = ":-n";
    emoticonCodes[13] = ":-z";
  }

  /**
   * Maps each emoticon name to its drawable resource ID
   */
  private void buildCodeIndex() {
    // Null or empty names leave the index empty.
    if (names != null && names.length > 0) {
      for (int i = 0; i < names.length; i++) {
        // A duplicate name keeps the resource ID of its last position.
        codeIndex.put(names[i], resourceIds[i]);
      }
    }
  }

  /**
   * Find emoticon by its name in current text
   * 
   * @param text
   * @return emoticon index value
   */
  public int findEmoticon(String text) {
    int i = 0;

    // Names are tried before codes, and the first match in array order wins.
    for (i = 0; i < names.length; i++) {
      // Match the substring at position 0
      if (text.indexOf(names[i]) == 0) {
        return i;
      }
    }

    for (i = 0; i < emoticonCodes.length; i++) {
      // Match the substring at position 0
      if (text.indexOf(emoticonCodes[i]) == 0) {
        // Code positions share the index range of names, so text starting with ":-u" returns 0, as
        // names[0] would.
        return i;
      }
    }

    // -1 means the text starts with no known name or code.
    return -1;
  }

  /**
   * Gets an emoticon name by index
   * 
   * @param index
   * @return localized emoticon name
   */
  public String getCode(int index) {
    // One-based, unlike findEmoticon's result: index 1 returns names[0].
    return names[index - 1];
  }

  /**
   * @return the smiley drawable resource IDs
   */
  public int[] getResourceIds() {
    return resourceIds;
  }

}
