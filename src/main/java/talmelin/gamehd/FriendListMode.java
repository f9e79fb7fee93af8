/*
 * Which list the friend screen shows; currentListType holds it and the tab listeners switch it.
 */
package talmelin.gamehd;

enum FriendListMode {
    FriendList,
    SearchList
}
