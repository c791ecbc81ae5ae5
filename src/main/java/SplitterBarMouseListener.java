/*
 * Forwards mouse enter, exit and release events to the matching handlers of the given SplitterBar;
 * the adapter ignores all other mouse events.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

	class SplitterBarMouseListener extends MouseAdapter{
		private SplitterBar s;
		public SplitterBarMouseListener(SplitterBar splitter){
			super();
			s = splitter;

		}

		public void mouseEntered(MouseEvent e){

			s.mouseEnter(e);
		}

		public void mouseExited(MouseEvent e){

			s.mouseExit(e);
		}
		public void mouseReleased(MouseEvent e){
			s.mouseRelease(e);
		}

	}
