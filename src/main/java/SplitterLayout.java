import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.WeakHashMap;

//lays out components in a row (or a column), each one sized by its weight,
//with SplitterBars of fixed size between them
public class SplitterLayout implements LayoutManager2 {

	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;

	private int orientation;
	private WeakHashMap weights = new WeakHashMap();

	public SplitterLayout(int orientation) {
		this.orientation = orientation;
	}

	public int getOrientation() {
		return orientation;
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	//the constraint is the relative weight of the component, as a string
	public void addLayoutComponent(Component comp, Object constraints) {
		if(comp instanceof SplitterBar)
			return;

		double weight = 1;

		if(constraints instanceof Number)
			weight = ((Number)constraints).doubleValue();
		else if(constraints != null) {
			try {
				weight = Double.parseDouble(constraints.toString().trim());
			} catch(NumberFormatException e) {
				throw new IllegalArgumentException("SplitterLayout: weight is not a number: " + constraints);
			}
		}

		if(weight < 0)
			weight = 0;

		weights.put(comp, Double.valueOf(weight));
	}

	public void removeLayoutComponent(Component comp) {
		weights.remove(comp);
	}

	public double getWeight(Component comp) {
		Double w = (Double)weights.get(comp);

		if(w == null)
			return comp instanceof SplitterBar ? 0 : 1;

		return w.doubleValue();
	}

	public void setWeight(Component comp, double weight) {
		if(!(comp instanceof SplitterBar))
			weights.put(comp, Double.valueOf(Math.max(weight, 0)));
	}

	private int along(Dimension d) {
		return orientation == HORIZONTAL ? d.width : d.height;
	}

	private int across(Dimension d) {
		return orientation == HORIZONTAL ? d.height : d.width;
	}

	private Dimension make(int along, int across) {
		return orientation == HORIZONTAL ? new Dimension(along, across) : new Dimension(across, along);
	}

	//bars count with their preferred size, the others with their minimum
	//or preferred size (minimum: nothing along, as weights can shrink them)
	private Dimension layoutSize(Container parent, boolean preferred) {
		synchronized(parent.getTreeLock()) {
			int along = 0;
			int across = 0;
			Component c[] = parent.getComponents();

			for(int i = 0; i < c.length; i++) {
				if(!c[i].isVisible())
					continue;

				if(c[i] instanceof SplitterBar || preferred) {
					Dimension d = c[i].getPreferredSize();
					along += along(d);
					across = Math.max(across, across(d));
				} else
					across = Math.max(across, across(c[i].getMinimumSize()));
			}

			Insets in = parent.getInsets();
			Dimension size = make(along, across);
			size.width += in.left + in.right;
			size.height += in.top + in.bottom;
			return size;
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}

	//bars get their preferred size, the rest of the room is shared out by weight
	public void layoutContainer(Container parent) {
		synchronized(parent.getTreeLock()) {
			Insets in = parent.getInsets();
			Dimension size = parent.getSize();
			int room = along(size) - (orientation == HORIZONTAL ? in.left + in.right : in.top + in.bottom);
			int thick = across(size) - (orientation == HORIZONTAL ? in.top + in.bottom : in.left + in.right);
			int start = orientation == HORIZONTAL ? in.left : in.top;
			int side = orientation == HORIZONTAL ? in.top : in.left;
			Component c[] = parent.getComponents();
			double total = 0;

			for(int i = 0; i < c.length; i++) {
				if(!c[i].isVisible())
					continue;
				if(c[i] instanceof SplitterBar)
					room -= along(c[i].getPreferredSize());
				else
					total += getWeight(c[i]);
			}

			if(room < 0)
				room = 0;
			if(thick < 0)
				thick = 0;

			double sum = 0;
			int used = 0;
			int pos = start;

			for(int i = 0; i < c.length; i++) {
				if(!c[i].isVisible())
					continue;

				int len;
				if(c[i] instanceof SplitterBar)
					len = along(c[i].getPreferredSize());
				else {
					sum += getWeight(c[i]);
					int edge = total > 0 ? (int)Math.round(room * sum / total) : 0;
					len = edge - used;
					used = edge;
				}

				if(orientation == HORIZONTAL)
					c[i].setBounds(pos, side, len, thick);
				else
					c[i].setBounds(side, pos, thick, len);

				pos += len;
			}
		}
	}

	//move the split at bar to pos (in the parent's coordinates): the two
	//neighbours of the bar share their room anew, the others keep theirs
	public void moveBar(SplitterBar bar, int pos) {
		Container parent = bar.getParent();

		if(parent == null)
			return;

		Component c[] = parent.getComponents();
		int index = -1;

		for(int i = 0; i < c.length; i++)
			if(c[i] == bar)
				index = i;

		Component before = null;
		Component after = null;

		for(int i = index - 1; i >= 0 && before == null; i--)
			if(c[i].isVisible())
				before = c[i];

		for(int i = index + 1; i < c.length && after == null; i++)
			if(c[i].isVisible())
				after = c[i];

		if(before == null || after == null || before instanceof SplitterBar || after instanceof SplitterBar)
			return;

		int low = orientation == HORIZONTAL ? before.getX() : before.getY();
		int lenBefore = along(before.getSize());
		int lenAfter = along(after.getSize());
		int both = lenBefore + lenAfter;

		if(both <= 0)
			return;

		int newBefore = pos - low;
		if(newBefore < 0)
			newBefore = 0;
		if(newBefore > both)
			newBefore = both;

		if(newBefore == lenBefore)
			return;

		double weight = getWeight(before) + getWeight(after);

		if(weight <= 0)
			weight = 1;

		setWeight(before, weight * newBefore / both);
		setWeight(after, weight * (both - newBefore) / both);

		parent.invalidate();
		parent.validate();
		parent.repaint();
	}
}
