/*
 * Handles keyboard navigation for a PipeWindow. Pressing CTRL or SHIFT only shows a zoom hint in
 * the viewer's Info label. Releasing a navigation key moves a scrollbar and then calls
 * pw.scrollChanged(-1,-1). When config.view_mode is 0 the keys drive vert1 and horiz, stepping by
 * canvas.LineToPix and canvas.StgWid; in other modes they drive vert1_s and horiz_s, stepping by
 * statsCanvas.size. Every horizontal move is ignored while controledBy is not -1, and F3 repeats a
 * search once one is loaded.
 */
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class PipeKeyListener implements KeyListener
{
	/**
	 * The window whose scrollbars, canvases, config and search controller the handlers read and
	 * change.
	 */
	public PipeWindow pw;

	public PipeKeyListener(PipeWindow p)
	{
		pw = p;
	}

	/**
	 * Typed characters are not used; all work happens on press and release.
	 */
	public void keyTyped(KeyEvent e)
	{}

	/**
	 * Only sets hint text; no scrollbar changes here.
	 */
	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode()==KeyEvent.VK_CONTROL)
		{
			pw.spv.Info.setText("Hold CTRL and click to Zoom IN");
		}
		else if(e.getKeyCode()==KeyEvent.VK_SHIFT)
		{
			pw.spv.Info.setText("Hold SHIFT and click to Zoom OUT");
		}
	}

	/**
	 * Each branch clamps the new value to the scrollbar's range before setting it, and calls
	 * scrollChanged even when the value ends up unchanged.
	 */
	public void keyReleased(KeyEvent e)
	{
		// Mode 0 uses vert1 and horiz; the else branch applies the same key map to vert1_s and
		// horiz_s.
		if(pw.config.view_mode == 0) // attach
		{
			if (e.getKeyCode()==KeyEvent.VK_PAGE_UP)
			{
				// Steps back one block and clamps at 0: with value 30 and block increment 50 the
				// result would be -20, so 0 is set instead. A result of exactly 0 also takes the
				// clamp branch, with the same outcome.
				if(pw.vert1.getValue()-pw.vert1.getBlockIncrement() > 0)
				{
					pw.vert1.setValue(pw.vert1.getValue()-pw.vert1.getBlockIncrement());
					pw.scrollChanged(-1,-1);
				}
				else
				{
					pw.vert1.setValue(0);
					pw.scrollChanged(-1,-1);
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_PAGE_DOWN)
			{
				// Steps forward one block; a result that reaches or passes getMaximum is set to
				// the maximum.
				if(pw.vert1.getValue()+pw.vert1.getBlockIncrement()<pw.vert1.getMaximum())
				{
					pw.vert1.setValue(pw.vert1.getValue()+pw.vert1.getBlockIncrement());
					pw.scrollChanged(-1,-1);
				}
				else
				{
					pw.vert1.setValue(pw.vert1.getMaximum());
					pw.scrollChanged(-1,-1);
				}
			}
			else if (e.getKeyCode() == KeyEvent.VK_END)
			{
				// SHIFT+End jumps horizontally to the maximum; plain End jumps vertically to the
				// maximum.
				if(e.isShiftDown())
				{
					// While controledBy holds anything but -1, the method returns here without
					// moving horiz or calling scrollChanged.
					if(pw.controledBy != -1)
						return;
					pw.horiz.setValue(pw.horiz.getMaximum());
					pw.scrollChanged(-1,-1);
				}
				else
				{
					pw.vert1.setValue(pw.vert1.getMaximum());
					pw.scrollChanged(-1,-1);
				}
			}
			else if(e.getKeyCode() == KeyEvent.VK_HOME)
			{
				// SHIFT+Home returns horiz to 0; plain Home sets vert1 to its minimum rather than
				// to 0.
				if(e.isShiftDown())
				{
					if(pw.controledBy != -1)
						return;
					pw.horiz.setValue(0);
					pw.scrollChanged(-1,-1);
				}
				else
				{
					pw.vert1.setValue(pw.vert1.getMinimum());
					pw.scrollChanged(-1,-1);
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_LEFT)
			{
				// controledBy is checked before SHIFT, so both the block step and the StgWid step
				// are blocked alike.
				if(pw.controledBy != -1)
					return;
				if(e.isShiftDown())
				{
					if(pw.horiz.getValue()-pw.horiz.getBlockIncrement() > 0)
					{
						pw.horiz.setValue(pw.horiz.getValue()-pw.horiz.getBlockIncrement());
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.horiz.setValue(0);
						pw.scrollChanged(-1,-1);
					}
				}
				else
				{
					// Without SHIFT the step is canvas.StgWid: from value 25 with StgWid 10 the
					// scrollbar moves to 15, and from value 8 it clamps to 0.
					if(pw.horiz.getValue()-pw.canvas.StgWid > 0)
					{
						pw.horiz.setValue(pw.horiz.getValue()-pw.canvas.StgWid);
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.horiz.setValue(0);
						pw.scrollChanged(-1,-1);
					}
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_RIGHT)
			{
				if(pw.controledBy != -1)
					return;
				if(e.isShiftDown())
				{
					if(pw.horiz.getValue()+pw.horiz.getBlockIncrement() < pw.horiz.getMaximum())
					{
						pw.horiz.setValue(pw.horiz.getValue()+pw.horiz.getBlockIncrement());
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.horiz.setValue(pw.horiz.getMaximum());
						pw.scrollChanged(-1,-1);
					}
				}
				else
				{
					// A plain Right steps by canvas.StgWid and clamps at getMaximum.
					if(pw.horiz.getValue()+pw.canvas.StgWid < pw.horiz.getMaximum())
					{
						pw.horiz.setValue(pw.horiz.getValue()+pw.canvas.StgWid);
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.horiz.setValue(pw.horiz.getMaximum());
						pw.scrollChanged(-1,-1);
					}
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_UP)
			{
				// Up with SHIFT moves one block; without SHIFT it moves one canvas.LineToPix step.
				if(e.isShiftDown())
				{
					if(pw.vert1.getValue()-pw.vert1.getBlockIncrement() > 0)
					{
						pw.vert1.setValue(pw.vert1.getValue()-pw.vert1.getBlockIncrement());
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.vert1.setValue(0);
						pw.scrollChanged(-1,-1);
					}
				}
				else
				{
					// With LineToPix 10, a value of 12 becomes 2, while a value of 10 takes the
					// clamp branch and becomes 0, since 0 is not greater than 0.
					if(pw.vert1.getValue()-pw.canvas.LineToPix > 0)
					{
						pw.vert1.setValue(pw.vert1.getValue()-pw.canvas.LineToPix);
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.vert1.setValue(0);
						pw.scrollChanged(-1,-1);
					}
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_DOWN)
			{
				if(e.isShiftDown())
				{
					if(pw.vert1.getValue()+pw.vert1.getBlockIncrement() < pw.vert1.getMaximum())
					{
						pw.vert1.setValue(pw.vert1.getValue()+pw.vert1.getBlockIncrement());
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.vert1.setValue(pw.vert1.getMaximum());
						pw.scrollChanged(-1,-1);
					}
				}
				else
				{
					// A plain Down steps by canvas.LineToPix and clamps at getMaximum.
					if(pw.vert1.getValue()+pw.canvas.LineToPix < pw.vert1.getMaximum())
					{
						pw.vert1.setValue(pw.vert1.getValue()+pw.canvas.LineToPix);
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.vert1.setValue(pw.vert1.getMaximum());
						pw.scrollChanged(-1,-1);
					}
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_F3)
			{
				// F3 calls Find_next only once pc.loadedSearch is true; otherwise the key does
				// nothing.
				if(pw.pc.loadedSearch)
				{
					pw.pc.Find_next();
				}
			}
		}
		else //flat & tree
		{
			// Same key map as mode 0, applied to the vert1_s and horiz_s scrollbars.
			if (e.getKeyCode()==KeyEvent.VK_PAGE_UP)
			{
				if(pw.vert1_s.getValue()-pw.vert1_s.getBlockIncrement() > 0)
				{
					pw.vert1_s.setValue
									(pw.vert1_s.getValue()-pw.vert1_s.getBlockIncrement());
					pw.scrollChanged(-1,-1);
				}
				else
				{
					pw.vert1_s.setValue(0);
					pw.scrollChanged(-1,-1);
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_PAGE_DOWN)
			{
				if(pw.vert1_s.getValue()+pw.vert1_s.getBlockIncrement()<pw.vert1_s.getMaximum())
				{
					pw.vert1_s.setValue
									(pw.vert1_s.getValue()+pw.vert1_s.getBlockIncrement());
					pw.scrollChanged(-1,-1);
				}
				else
				{
					pw.vert1_s.setValue(pw.vert1_s.getMaximum());
					pw.scrollChanged(-1,-1);
				}
			}
			else if (e.getKeyCode() == KeyEvent.VK_END)
			{
				if(e.isShiftDown())
				{
					// The controledBy rule from mode 0 applies here too, so SHIFT+End leaves
					// horiz_s alone while another controller is set.
					if(pw.controledBy != -1)
						return;
					pw.horiz_s.setValue(pw.horiz_s.getMaximum());
					pw.scrollChanged(-1,-1);
				}
				else
				{
					pw.vert1_s.setValue(pw.vert1_s.getMaximum());
					pw.scrollChanged(-1,-1);
				}
			}
			else if(e.getKeyCode() == KeyEvent.VK_HOME)
			{
				if(e.isShiftDown())
				{
					if(pw.controledBy != -1)
						return;
					pw.horiz_s.setValue(0);
					pw.scrollChanged(-1,-1);
				}
				else
				{
					pw.vert1_s.setValue(pw.vert1_s.getMinimum());
					pw.scrollChanged(-1,-1);
				}
			}
			else if(e.getKeyCode() == KeyEvent.VK_LEFT)
			{
				// Blocked under the same controledBy rule as in mode 0, before SHIFT is checked.
				if(pw.controledBy != -1)
					return;
				if(e.isShiftDown())
				{
					if(pw.horiz_s.getValue()-pw.horiz_s.getBlockIncrement() > 0)
					{
						pw.horiz_s.setValue
										(pw.horiz_s.getValue()-pw.horiz_s.getBlockIncrement());
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.horiz_s.setValue(0);
						pw.scrollChanged(-1,-1);
					}
				}
				else
				{
					// Unlike mode 0, plain Left and Right step by statsCanvas.size, the same
					// amount plain Up and Down use vertically; from value 5 with size 20, Left
					// clamps to 0.
					if(pw.horiz_s.getValue()-pw.statsCanvas.size > 0)
					{
						pw.horiz_s.setValue(pw.horiz_s.getValue()-pw.statsCanvas.size);
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.horiz_s.setValue(0);
						pw.scrollChanged(-1,-1);
					}
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_RIGHT)
			{
				if(pw.controledBy != -1)
					return;
				if(e.isShiftDown())
				{
					if(pw.horiz_s.getValue()+pw.horiz_s.getBlockIncrement() <pw.horiz_s.getMaximum())
					{
						pw.horiz_s.setValue
										(pw.horiz_s.getValue()+pw.horiz_s.getBlockIncrement());
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.horiz_s.setValue(pw.horiz_s.getMaximum());
						pw.scrollChanged(-1,-1);
					}
				}
				else
				{
					// A plain Right steps by statsCanvas.size and clamps at horiz_s.getMaximum.
					if(pw.horiz_s.getValue()+pw.statsCanvas.size < pw.horiz_s.getMaximum())
					{
						pw.horiz_s.setValue(pw.horiz_s.getValue()+pw.statsCanvas.size);
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.horiz_s.setValue(pw.horiz_s.getMaximum());
						pw.scrollChanged(-1,-1);
					}
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_UP)
			{
				if(e.isShiftDown())
				{
					if(pw.vert1_s.getValue()-pw.vert1_s.getBlockIncrement() > 0)
					{
						pw.vert1_s.setValue
										(pw.vert1_s.getValue()-pw.vert1_s.getBlockIncrement());
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.vert1_s.setValue(0);
						pw.scrollChanged(-1,-1);
					}
				}
				else
				{
					// Up steps by statsCanvas.size and clamps at 0.
					if(pw.vert1_s.getValue()-pw.statsCanvas.size > 0)
					{
						pw.vert1_s.setValue(pw.vert1_s.getValue()-pw.statsCanvas.size);
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.vert1_s.setValue(0);
						pw.scrollChanged(-1,-1);
					}
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_DOWN)
			{
				if(e.isShiftDown())
				{
					if(pw.vert1_s.getValue()+pw.vert1_s.getBlockIncrement() < pw.vert1_s.getMaximum())
					{
						pw.vert1_s.setValue
										(pw.vert1_s.getValue()+pw.vert1_s.getBlockIncrement());
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.vert1_s.setValue(pw.vert1_s.getMaximum());
						pw.scrollChanged(-1,-1);
					}
				}
				else
				{
					// Down steps by statsCanvas.size and clamps at vert1_s.getMaximum.
					if(pw.vert1_s.getValue()+pw.statsCanvas.size < pw.vert1_s.getMaximum())
					{
						pw.vert1_s.setValue(pw.vert1_s.getValue()+pw.statsCanvas.size);
						pw.scrollChanged(-1,-1);
					}
					else
					{
						pw.vert1_s.setValue(pw.vert1_s.getMaximum());
						pw.scrollChanged(-1,-1);
					}
				}
			}
			else if (e.getKeyCode()==KeyEvent.VK_F3)
			{
				// F3 behaves as in mode 0, running Find_next only after a search is loaded.
				if(pw.pc.loadedSearch)
				{
					pw.pc.Find_next();
				}
			}
		}
	}
}
