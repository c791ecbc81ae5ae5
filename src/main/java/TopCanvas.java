/*
 * Draws two header rows of characters from the display matrix's Top array, with optional vertical
 * marker lines over them. Text scrolls horizontally by scrollX, while the markers are placed by
 * absolute x minus viewX. setFont must run before painting gives real output: until then charWidth
 * is 1 and no font or baseline is set.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class TopCanvas extends JPanel{
	TopCanvas(DisplayMatrix dd){
		DMatrix=dd;
	}

	public void translate(int sx,int sy,int hx){
		scrollX = Math.max(sx,0);
		viewX = hx;
		for(int i = 0;i < 3;i++)
			if(linex_abs[i] >= 0)
				linex[i] = linex_abs[i] - viewX;
		repaint();
	}
	public void setLine(int i,int x,int y,int xa){
		linex[i] = x;
		linex_abs[i] = xa;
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
			linex_abs[i] = -1;
		}
	}

	/**
	 * Row height is max ascent plus max descent, and each column is as wide as the string "a".
	 */
	public void setFont(Font f,FontMetrics m){
	fm = m;
	pipeFont = f;
	baseline = fm.getMaxAscent();
	fh = baseline + fm.getMaxDescent();
	charWidth = fm.stringWidth("a");
	}

	public void paintComponent(Graphics g){
		super.paintComponent(g);

		Rectangle rec = g.getClipBounds();
		// Columns are clipped to the repaint area and to the matrix width. With scrollX 100, a
		// clip from x 0 to 50 and charWidth 10, columns 10 to 15 are drawn.
		int firstCol = Math.max(0,(scrollX + rec.x)/charWidth);
		int lastCol = Math.min(DisplayMatrix.Width - 1,(scrollX + rec.x + rec.width)/charWidth);
		g.setColor(textColor);
		g.setFont(pipeFont);
		for(int r = 0;r < 2;r++){
			char[] text = DMatrix.Top[r];
			// Each row's text sits on its own baseline, one row height below the row above. Blank
			// and NUL cells are skipped.
			int y = r*fh + baseline;
			for(int c = firstCol;c <= lastCol;c++)
				if(text[c] != ' ' && text[c] != '\0')
					g.drawChars(text,c,1,c*charWidth - scrollX,y);
		}

		if(drawLine){
			for(int i = 0;i < 3;i++){
				if(linex_abs[i] < 0)
					continue;
				g.setColor(lineColor[i]);
				int x = linex_abs[i] - viewX;
				g.drawLine(x,0,x,getHeight());
			}
		}
	}
	public int fh = 1;
	public boolean drawLine = true;
	public int[] linex={-1,-1,-1};
	public int[] linex_abs={-1,-1,-1};
	private Color[] lineColor={Color.red,Color.blue,Color.green};
	private Color textColor=Color.black;
	private int scrollX=0;
	private int viewX=0;
	private int charWidth = 1;
	private DisplayMatrix DMatrix ;
	private FontMetrics fm;
	private Font pipeFont;
	private int baseline;
}
