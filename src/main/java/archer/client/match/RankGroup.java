/*
 * Named group of rank holders; the member list is null until setMembers is called, and is stored
 * and returned by reference.
 */
package archer.client.match;

import java.util.List;

public final class RankGroup {

	String name;
	List<RankHolder> members;
	
	public RankGroup(String name){
		this.name = name; 
	}
	
	public final String getName() {
		return name;
	}
	
	public final List<RankHolder> getMembers() {
		return members;
	}
	public final void setMembers(List<RankHolder> members) {
		this.members = members;
	}
		
}
