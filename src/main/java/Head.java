public class Head
{
	int Tag_Type;
	long Tag_Value;
	long Time;
	long DestoryTime;
	Body dataItem;//either annotate or milestone
	Head next;     //so that beggining link to address
	LinkedLink child;  //so there are pointer to what it links to
	LinkedLink parent;
	short color;             //pusdo col num for paiting
	boolean Vaild; //Src-dest pair is vaild
	String state_name;
	boolean Viewable;

	/**
	 * Tag_Type stays 0 and Viewable false here; both constructors start DestoryTime and color at
	 * -1.
	 */
	Head()
	{
		Tag_Value = -1;
		Time = -1;
		DestoryTime = -1;
		color = -1;
		Vaild  = true;
	}

	Head(int Tag_Type,long Tag_Value,long Time,boolean Viewable)
	{
		this.Tag_Type = Tag_Type;
		this.Tag_Value = Tag_Value;
		this.Time = Time;
		DestoryTime = -1;
		color = -1;
		this.Viewable = Viewable;
		Vaild = true;
	}
 	/**
 	 * Prints the head, its links and dataItem, then recurses along next, so a long chain nests
 	 * deeply and a cycle through next never ends.
 	 */
 	public void print()
	{
 		System.out.println("--HEAD--");
 		System.out.println("Tag Type = " + Tag_Type);
 		System.out.println("Tag Value = " + Tag_Value);
 		System.out.println("Time = " + Time);
 		System.out.println("Color = " + color);
 		System.out.println("  Childern");
 		// Only the type and value of linked heads are printed, so cycles through child or parent
 		// links end.
 		LinkedLink t = child;
 		while(t !=null)
 			{
			System.out.println("   Type = " + t.data.Tag_Type );
			System.out.println("   Value = " + t.data.Tag_Value);
			t = t.next;
 			}
 		System.out.println("  Parents");
 		t = parent;
 		while(t != null)
 		{
 			System.out.println("   Type = " + t.data.Tag_Type);
 			System.out.println("   Value = " + t.data.Tag_Value);
 			t = t.next;
 		}
 		if (dataItem!=null)
			dataItem.print();
 		if(next != null)
			next.print();
	}
}
