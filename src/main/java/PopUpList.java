/**
 * Singly linked node pairing a name with an editable value; gen joins them as "name: value" into
 * all.
 */
public class PopUpList {
	public String name;

	public StringBuffer value;

	public String all;

	public PopUpList next;

	PopUpList() {
	}

	PopUpList(String n, String v) {
		name = n;
		value = new StringBuffer(v);

	}

	public void gen() {
		all = new StringBuffer().append(name).append(": ").append(value).toString();
	}
}
