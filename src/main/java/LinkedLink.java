/**
 * Singly linked list node that points to a Head.
 */
public class LinkedLink
{
	Head data;
	LinkedLink next;

	LinkedLink()
	{}

	LinkedLink(Head data)
	{
		this.data = data;
	}
}
