/*
 * Paints the DisplayMatrix Pipe grid as one character per cell, colored and bolded from each
 * cell's PipeInfo when colorOn and highlight are set, plus up to three crosshair lines and one
 * overlay box. Two origins are kept: scrollX and scrollY shift the grid, while viewX and viewY
 * turn the absolute positions of lines and box into screen ones. setFont must run before painting
 * since cell sizes come from the font metrics, and setBounds keeps main as the visible size used
 * to place the box. The box is either the stack of items in one cell or a popup list, never both.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

class PipeCanvas extends JPanel{
	PipeCanvas(DisplayMatrix dd){
		DMatrix=dd;
	}

	/**
	 * Scroll offsets are clamped at 0; set lines keep their absolute spot and get new screen
	 * coordinates, so they move with the content.
	 */
	public void translate(int sx,int sy,int hx,int vy){
		scrollX = Math.max(sx,0);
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
	/**
	 * x and y are screen coordinates and xa and ya absolute ones for line i, 0 to 2.
	 */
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
	/**
	 * -1 marks a line as unset; unlike setLine this does not repaint.
	 */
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
		// Edges of the visible area count as visible.
		return linex_abs[index] >= 0 && liney_abs[index] >= 0
			&& viewX <= linex_abs[index] && linex_abs[index] <= viewX + main.width
			&& viewY <= liney_abs[index] && liney_abs[index] <= viewY + main.height;
	}

	/**
	 * Row height is max ascent plus max descent, cell width is the width of a, and the bold font
	 * for highlighted cells is derived here.
	 */
	public void setFont(Font f,FontMetrics m){
	fm = m;
	pipeFont = f;
	pipeFontBold = new Font(pipeFont.getName(),Font.BOLD,pipeFont.getSize());
	baseline = fm.getMaxAscent();
	LineToPix = baseline + fm.getMaxDescent();
	StgWid = fm.stringWidth("a");
	}

	public void setBounds(int x,int y,int w,int h){
		super.setBounds(x,y,w,h);
		main = new Rectangle(0,0,w,h);
	}

	public void showSquare(int row,int col){
		// The cell must have PipeInfo; the box has a header line plus one per stacked symbol and
		// is as wide as the widest of them.
		savePS = DMatrix.PipeInfo[row][col].pipeSymbol;
		int n = 0;
		int w = fm.stringWidth(SQUARE_HEAD);
		for(PipeSymbol ps = savePS;ps != null;ps = ps.next){
			w = Math.max(w,fm.charWidth(ps.symbol));
			n++;
		}
		placeBox(row,col,w,n+1);
		popup = false;
		square = true;
		repaint();
	}
	public PipeSymbol getsavePS(){
		return savePS;
	}
	public boolean updateSquare(int x,int y){
		// Returns true for a click inside the open box; any other click closes it.
		if(square && inBox(x,y))
			return true;
		square = false;
		repaint();
		return false;
	}
	public int updateY(int x,int y){
		int line = (y - (boxY - viewY) - PAD) / LineToPix;
		if(y < boxY - viewY + PAD || line < 1)
			return -1;
		return Math.min(line,boxLines - 1);
	}

	public void showPopUp(int row,int col,PopUpList list,int count,int maxLen){
		if(list == null || count <= 0){
			popup = false;
			repaint();
			return;
		}
		popList = list;
		// The width is at least maxLen cells, widened for any longer entry.
		int w = StgWid * maxLen;
		for(PopUpList p = list;p != null;p = p.next)
			if(p.all != null)
				w = Math.max(w,fm.stringWidth(p.all));
		placeBox(row,col,w,count);
		square = false;
		popup = true;
		repaint();
	}
	public boolean updatePop(int x,int y){
		if(popup && inBox(x,y))
			return true;
		popup = false;
		repaint();
		return false;
	}

	private void placeBox(int row,int col,int w,int lines){
		boxW = w + 2*PAD;
		boxH = lines*LineToPix + 2*PAD;
		boxLines = lines;
		// The box opens below and right of the cell, moves left if it would pass the right edge
		// and above the row if it would pass the bottom, and is stored with viewX and viewY added
		// so it stays with the content.
		int x = (col + 1)*StgWid - scrollX;
		int y = (row + 1)*LineToPix - scrollY;
		if(x + boxW > main.width)
			x = main.width - boxW;
		if(y + boxH > main.height)
			y = row*LineToPix - scrollY - boxH;
		boxX = Math.max(x,0) + viewX;
		boxY = Math.max(y,0) + viewY;
	}
	private boolean inBox(int x,int y){
		int bx = boxX - viewX;
		int by = boxY - viewY;
		return x >= bx && x < bx + boxW && y >= by && y < by + boxH;
	}
	private void paintBox(Graphics g){
		int bx = boxX - viewX;
		int by = boxY - viewY;
		g.setFont(pipeFont);
		g.setColor(Color.white);
		g.fillRect(bx,by,boxW,boxH);
		g.setColor(Color.black);
		g.drawRect(bx,by,boxW - 1,boxH - 1);
		int y = by + PAD + baseline;
		if(square){
			g.drawString(SQUARE_HEAD,bx + PAD,y);
			g.drawLine(bx,by + PAD + LineToPix,bx + boxW - 1,by + PAD + LineToPix);
			for(PipeSymbol ps = savePS;ps != null;ps = ps.next){
				y += LineToPix;
				g.drawString(String.valueOf(ps.symbol),bx + PAD,y);
			}
		} else {
			for(PopUpList p = popList;p != null;p = p.next){
				if(p.all != null)
					g.drawString(p.all,bx + PAD,y);
				y += LineToPix;
			}
		}
	}

	public void paintComponent(Graphics g){
		super.paintComponent(g);

		Rectangle rec = g.getClipBounds();
		// Only rows and columns meeting the clip are drawn, clamped to the matrix.
		int firstRow = Math.max(0,(scrollY + rec.y)/LineToPix);
		int lastRow = Math.min(DisplayMatrix.Length - 1,(scrollY + rec.y + rec.height)/LineToPix);
		int firstCol = Math.max(0,(scrollX + rec.x)/StgWid);
		int lastCol = Math.min(DisplayMatrix.Width - 1,(scrollX + rec.x + rec.width)/StgWid);
		Font cur = pipeFont;
		g.setFont(cur);
		for(int r = firstRow;r <= lastRow;r++){
			char[] text = DMatrix.Pipe[r];
			PipeInfo[] info = DMatrix.PipeInfo[r];
			int y = r*LineToPix - scrollY + baseline;
			for(int c = firstCol;c <= lastCol;c++){
				// Blank and NUL cells are skipped, so the background shows there.
				if(text[c] == ' ' || text[c] == '\0')
					continue;
				PipeInfo pi = info[c];
				Color col = textColor;
				Font f = pipeFont;
				if(pi != null){
					if(colorOn && pi.color != null)
						col = pi.color;
					if(highlight && pi.highlight)
						f = pipeFontBold;
				}
				// The font is switched only when it changes between cells.
				if(f != cur){
					cur = f;
					g.setFont(cur);
				}
				g.setColor(col);
				g.drawChars(text,c,1,c*StgWid - scrollX,y);
			}
		}

		if(drawLine){
			for(int i = 0;i < 3;i++){
				if(linex_abs[i] < 0 || liney_abs[i] < 0)
					continue;
				g.setColor(lineColor[i]);
				int x = linex_abs[i] - viewX;
				int y = liney_abs[i] - viewY;
				// Each set line is a full crosshair: vertical at its x and horizontal at its y.
				g.drawLine(x,0,x,getHeight());
				g.drawLine(0,y,getWidth(),y);
			}
		}

		// The box is painted last so it covers the grid and the lines.
		if(square || popup)
			paintBox(g);
	}
	public int StgWid = 1;
	public int LineToPix = 1;
	public boolean colorOn = false;
	public boolean highlight = false;
	public boolean drawLine = true;
	public boolean popup = false;
	public boolean square = false;
	/**
	 * Screen coordinates of up to three slider lines; the _abs arrays hold absolute ones, -1
	 * meaning unset.
	 */
	public int[] linex={-1,-1,-1};
	public int[] liney={-1,-1,-1};
	public int[] linex_abs={-1,-1,-1};
	public int[] liney_abs={-1,-1,-1};
	public Rectangle main = new Rectangle();
	public Font pipeFont;
	/**
	 * Color of each slider line, by index.
	 */
	private Color[] lineColor={Color.red,Color.blue,Color.green};
	private static final String SQUARE_HEAD = "Stacked events";
	private static final int PAD = 2;
	private Font pipeFontBold;
	private Color textColor=Color.black;
	private FontMetrics fm;
	private int baseline;
	private int scrollX=0;
	private int scrollY=0;
	private int viewX=0;
	private int viewY=0;
	private PipeSymbol savePS;
	private PopUpList popList;
	private int boxX;
	private int boxY;
	private int boxW;
	private int boxH;
	private int boxLines;
	private DisplayMatrix DMatrix ;
}
