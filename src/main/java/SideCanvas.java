/*
 * Swing panel that paints one column of the DisplayMatrix side text, only the rows the clip area
 * covers, plus up to three colored horizontal marker lines. Callers pass scroll offsets through
 * translate and marker positions through setLine. setFont must run before the first paint, because
 * paintComponent takes the row height and baseline from it. Each marker keeps a panel-relative y,
 * which scrolling shifts, and an absolute y, which is checked against the current view before
 * drawing.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class SideCanvas extends JPanel{
	SideCanvas(DisplayMatrix dd,int index){
		DMatrix=dd;
		sideIndex = index;
	}

	/**
	 * Shifts each marker's panel y by the scroll change before storing the new offsets; e.g.
	 * scrollY going from 100 to 130 moves a liney of 50 to 20.
	 */
	public void translate(int sx,int sy,int vy){

		for(int i = 0;i < 3;i++){

			if(scrollY < sy)
				liney[i] = liney[i] - (sy - scrollY);
			else {
				liney[i] = liney[i] + (scrollY-sy);
			}

		}
		viewY = vy;
		scrollX = sx;
		scrollY = sy;

		repaint();
	}
	public void setLine(int i,int x,int y,int ya){
		liney_abs[i] = ya;

		liney[i] = y;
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
			liney[i] = -1;
			liney_abs[i] = -1;
		}
	}
	public void setColor(Color col){
		textColor = col;
	}
	public boolean isLineVis(int index)
	{
                  // visible when inside the panel and the current view
                  if ( liney[index] >= 0
                       &&  liney[index]<= getHeight()
          && viewY + getHeight()>= liney_abs[index]
          && viewY <= liney_abs[index]
      ) {               return true;
                  }
		  return false;
	}


	/**
	 * Row height is the max ascent plus the max descent, and text rows are spaced by exactly this
	 * amount.
	 */
	public void setFont(Font f,FontMetrics m){
	fm = m;
	pipeFont = f;
	pipeFontBold = new Font(pipeFont.getName(),Font.BOLD,pipeFont.getSize());
	baseline = fm.getMaxAscent();
	fontHeight = baseline + fm.getMaxDescent();
	charWidth = fm.stringWidth("a");

	}



	public void paintComponent(Graphics g){
		super.paintComponent(g);

		rec = g.getClipBounds();
		if(drawLine){

		     for(int i = 0;i < 3;i++){
			 g.setColor(lineColor[i]);
			 // draw line only when it is visible.
			 if ( liney[i] >= 0
					  &&  liney[i]<= getHeight()
						&& viewY + getHeight()>= liney_abs[i]
						&& viewY <= liney_abs[i]
						) {
				 g.drawLine(0,liney[i], getWidth(),liney[i]);
			 }

		     }
			 g.setColor(textColor);
		}

		g.setColor(textColor);
		g.setFont(pipeFont);
		g.translate(-scrollX,0);
		// Snaps to the top of the first row the clip touches: scrollY 25, clip y 0 and fontHeight
		// 10 give row 2, drawn starting at y -5.
		textY = (scrollY + rec.y)/fontHeight*fontHeight - scrollY;
		      for(int i=(scrollY + rec.y)/fontHeight;i<=(scrollY + rec.y + rec.height)/fontHeight;i++) {
					  // the side matrix holds at most 1000 rows
					  if (i >= DisplayMatrix.Length)
						  break;
        g.drawString(new String(DMatrix.Side[sideIndex][i]),5,textY+baseline);
	textY += fontHeight;
	}
}
	public int[] liney={-1,-1,-1};
        public int[] liney_abs={-1,-1,-1};
	private int viewY = 0;
	public boolean drawLine = true;
	private Color textColor=Color.black;
	public Color[] lineColor={Color.red,Color.blue,Color.green};
	private int scrollX=0;
	private int scrollY=0;
	private char[] tmpC=new char[40];
	private int textY=0;
	private int charWidth;
	private DisplayMatrix DMatrix ;
	private boolean first = true;
	private FontMetrics fm;
	public Font pipeFont;
	public Font pipeFontBold ;
	private int baseline;
	private int fontHeight;
	private String tmpS;
	private Rectangle rec;
	private int sideIndex;
}
