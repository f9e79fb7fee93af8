/*
 * Dispatches taps on the main menu grid by item code. Codes 0, 1, 2, 4, 5, 6, 14 and 15 post a
 * MainItemsSelectTask. Codes 3, 17, 19 and 20 first consult the server's code table, which may ask
 * the player to confirm a target before falling back to a MainItemsRefreshTask. The other listed
 * codes start their own activities, and any other code shows a resource message.
 */
package archer.client.fragments;

import android.content.Intent;
import android.net.Uri;

import archer.client.dialog.DialogType;
import archer.client.dialog.MessageDialog;
import archer.client.utils.AppUtils;
import archer.client.utils.CodeEntry;
import archer.client.utils.MessageUtils;
import archer.client.utils.ServerConfig;

import talmelin.gamehd.DropwordActivity;
import talmelin.gamehd.EventHtmlListActivity;
import talmelin.gamehd.LeaderBoardMainActivity;
import talmelin.gamehd.LodeActivity;
import talmelin.gamehd.LotteResultActivity;
import talmelin.gamehd.ShoppingActivity;
import talmelin.gamehd.SoccerActivity;
import talmelin.gamehd.XengClientActivity;
import talmelin.gamehd.WebViewFullActivity;

final class MenuClickListener implements IndexCallback {
    final MainItemsFragment owner;

    MenuClickListener(MainItemsFragment m) {
        owner = m;
    }

    @Override
    public void onIndexSelected(int code) {
        switch (code) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 14:
            case 15: {
                AppUtils.postToActivity(owner.itemLayout, new MainItemsSelectTask(owner, code));
                break;
            }
            case 3:
            case 17:
            case 19:
            case 20: {
                String selectedValue = "";
                if (ServerConfig.codeTable != null) {
                    CodeEntry ri = ServerConfig.codeTable.findByCode((byte) code);
                    if (ri != null) {
                        selectedValue = ri.getText();
                    }
                }
                // entry format: command;target;message
                String[] tkns = selectedValue.split(";");
                // Fewer than three fields, as when the code table or its entry is missing, takes
                // the plain refresh path; fields after the third are ignored.
                if (tkns != null && tkns.length > 2) {
                    String command = tkns[0].trim();
                    String url = tkns[1].trim();
                    String message = tkns[2].trim();
                    boolean isUrl = url.contains("https://") || url.contains("http://");
                    // A "suggest" entry prompts only when the target is not an installed package,
                    // and "force" prompts every time. Any other command, or a suggest whose
                    // package is installed, goes to the refresh task.
                    if (command.equalsIgnoreCase("suggest") && !AppUtils.isPackageInstalled(owner.getActivity(), url)) {
                        MessageDialog dialog = new MessageDialog(owner.getActivity(), 2130903087, DialogType.Confirm, message);
                        dialog.show();
                        dialog.setResultListener(new MainItemsDialogListener(owner, dialog, isUrl, url, code));
                    } else if (command.equalsIgnoreCase("force")) {
                        MessageDialog dialog = new MessageDialog(owner.getActivity(), 2130903087, DialogType.Confirm, message);
                        dialog.show();
                        dialog.setResultListener(new MainItemsLinkListener(owner, dialog, isUrl, url));
                    } else {
                        AppUtils.postToActivity(owner.itemLayout, new MainItemsRefreshTask(owner, code));
                    }
                } else {
                    AppUtils.postToActivity(owner.itemLayout, new MainItemsRefreshTask(owner, code));
                }
                break;
            }

            case 7: {
                AppUtils.postToActivity(owner.itemLayout, new MainItemsResetTask(owner));
                owner.startActivity(new Intent(owner.getActivity(), XengClientActivity.class));
                break;
            }

            case 8: {
                owner.startActivity(new Intent(owner.getActivity(), LotteResultActivity.class));
                break;
            }

            case 12: {
                try {
                    String uri = "fb://page/" + owner.getResources().getString(2131165596);
                    owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                } catch (Exception e) {
                    Intent intent = new Intent(owner.getActivity(), WebViewFullActivity.class);
                    intent.putExtra("page", ServerConfig.facebookPage);
                    owner.startActivity(intent);
                }
                break;
            }

            case 9: {
                owner.startActivity(new Intent(owner.getActivity(), EventHtmlListActivity.class));
                break;
            }

            case 10: {
                owner.startActivity(new Intent(owner.getActivity(), LeaderBoardMainActivity.class));
                break;
            }

            case 11: {
                owner.startActivity(new Intent(owner.getActivity(), ShoppingActivity.class));
                break;
            }

            case 21: {
                owner.startActivity(new Intent(owner.getActivity(), SoccerActivity.class));
                break;
            }

            case 22: {
                owner.startActivity(new Intent(owner.getActivity(), LodeActivity.class));
                break;
            }

            case 18: {
                owner.startActivity(new Intent(owner.getActivity(), DropwordActivity.class));
                break;
            }

            // Item 13, the filler added by MainItemsFragment, has no case and lands here, as does
            // any other unlisted code.
            default: {
                MessageUtils.showResourceMessage(owner.getActivity(), 2131165360);
                break;
            }
        }
    }
}
