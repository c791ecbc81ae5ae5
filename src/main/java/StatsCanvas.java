/*
 * Paints one row per entry of a linked list of Head records. Each row gets a bar spanning the
 * record's life and a cell for each shown milestone event. Up to three crosshair lines in red,
 * blue and green are drawn over this. Rows scroll by scrollY, and cycles and crosshairs shift by
 * viewX and viewY. translate keeps those offsets and the relative line positions in step. setLine
 * and clearLine set or reset the absolute line positions that paintComponent reads.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class StatsCanvas extends JPanel{
	StatsCanvas(){
	}

	/**
	 * sy is clamped at 0. Only lines whose absolute x and y are both set have their view-relative
	 * positions recomputed.
	 */
	public void translate(int sx,int sy,int hx,int vy,int timePage){
		scrollY = Math.max(sy,0);
		viewX = hx;
		viewY = vy;
		for(int i = 0;i < 3;i++){
			if(linex_abs[i] >= 0 && liney_abs[i] >= 0){
				linex[i] = linex_abs[i] - viewX;
				liney[i] = liney_abs[i] - viewY;
			}
		}
		repaint();
	}
	public void setLine(int i,int x,int y,int xa,int ya){
		linex[i] = x;
		liney[i] = y;
		linex_abs[i] = xa;
		liney_abs[i] = ya;
		repaint();
	}
	public void reDraw(){
		repaint();
	}

	public void Line(boolean draw){
		drawLine=draw;
	}
	public void clearLine(){
		for(int i = 0;i < 3;i++){
			linex[i] = -1;
			liney[i] = -1;
			linex_abs[i] = -1;
			liney_abs[i] = -1;
		}
	}
	public boolean isLineVis(int index)
	{
		// A line counts as visible only when it is set and its absolute point lies inside the view
		// rectangle, edges included.
		return linex_abs[index] >= 0 && liney_abs[index] >= 0
			&& viewX <= linex_abs[index] && linex_abs[index] <= viewX + main.width
			&& viewY <= liney_abs[index] && liney_abs[index] <= viewY + main.height;
	}

	public void setBounds(int x,int y,int w,int h){
		super.setBounds(x,y,w,h);
		// main tracks this component's own size, so isLineVis tests against the current width and
		// height.
		main = new Rectangle(0,0,w,h);
	}

	/**
	 * A colour from config.lifeColor wins. Otherwise the tag type's colour is used when ttColor is
	 * on, and light gray when it is off.
	 */
	private Color barColor(Head h){
		Color life = config.lifeColor(h);
		if(life != null)
			return life;
		if(config.ttColor)
			return ((TagType)config.tag_type_num_to_all.get(new Long(h.Tag_Type))).color;
		return barDefault;
	}

	public void paintComponent(Graphics g){
		super.paintComponent(g);

		Rectangle rec = g.getClipBounds();
		if(headPtr != null){
			// Only rows and cycles inside the clip are painted. With size 3, scrollY 30 and a clip
			// of y 0 and height 12, rows 10 to 14 are drawn, and row 10 lands at y 0.
			int firstRow = Math.max(0,(scrollY + rec.y)/size);
			int lastRow = (scrollY + rec.y + rec.height)/size;
			long firstT = Math.max(0,(viewX + rec.x)/size);
			long lastT = (viewX + rec.x + rec.width)/size;
			// headPtr itself is never drawn; the first row is headPtr.next, so the walk starts
			// there.
			Head h = headPtr.next;
			for(int r = 0;h != null && r < firstRow;r++)
				h = h.next;
			for(int r = firstRow;h != null && r <= lastRow;r++,h = h.next){
				int y = r*size - scrollY;
				// Taking the larger of the two times means a DestoryTime below Time still gives a
				// one-cycle bar.
				long end = Math.max(h.Time,h.DestoryTime);
				if(h.Time >= 0 && end >= firstT && h.Time <= lastT){
					long from = Math.max(h.Time,firstT);
					long to = Math.min(end,lastT);
					g.setColor(barColor(h));
					// With Time 5, end 8, size 3 and viewX 0, the bar starts at x 15 and is
					// (8-5+1)*3 = 12 wide.
					g.fillRect((int)(from*size - viewX),y,(int)(to - from + 1)*size,size);
				}
				for(Body b = h.dataItem;b != null;b = b.next){
					// Only bodies of type 1 inside the visible cycles are drawn. They are cast to
					// Milestone, and events whose type is unknown or hidden are skipped.
					if(b.type != 1 || b.Time < firstT || b.Time > lastT)
						continue;
					EventType et = (EventType)config.event_type_num_to_all.get(new Long(((Milestone)b).Event_Type));
					if(et == null || !et.show)
						continue;
					g.setColor(et.color);
					g.fillRect((int)(b.Time*size - viewX),y,size,size);
				}
			}
		}

		if(drawLine){
			for(int i = 0;i < 3;i++){
				if(linex_abs[i] < 0 || liney_abs[i] < 0)
					continue;
				g.setColor(lineColor[i]);
				int x = linex_abs[i] - viewX;
				int y = liney_abs[i] - viewY;
				g.drawLine(x,0,x,getHeight());
				g.drawLine(0,y,getWidth(),y);
			}
		}
	}
	public PipeConfig config;
	public Head headPtr;
	public int size = 3;
	public Rectangle main = new Rectangle();
	public boolean drawLine = true;
	public int[] linex={-1,-1,-1};
	public int[] liney={-1,-1,-1};
	public int[] linex_abs={-1,-1,-1};
	public int[] liney_abs={-1,-1,-1};
	private Color[] lineColor={Color.red,Color.blue,Color.green};
	private Color barDefault=Color.lightGray;
	private int scrollY=0;
	private int viewX=0;
	private int viewY=0;
}
