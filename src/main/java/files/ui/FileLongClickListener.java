/*
 * Handles a long press on a file row, with three outcomes. With no selection, it starts one
 * holding this file, highlights the row and opens an action dialog for that file. With a selection
 * that holds the file, it opens the dialog for the whole selection, or for this file alone when it
 * is the only one selected. With a selection that lacks the file, it grows the selection toward
 * the file, repopulates the host and shows no dialog.
 */
package files.ui;

import android.view.View;

import androidx.fragment.app.PairTask;

import com.callelin.zipfilemaker.R;

import app.insets.AdListenerWrapper;

import callback.IndexedCallback;

import dialog.Dialog;
import dialog.DialogAction;
import dialog.ListDialog;

import util.FileFormat;

import java.io.File;
import java.util.List;
import java.util.Vector;

public final class FileLongClickListener implements View.OnLongClickListener
{
	public final FileListView host;
	public final File file;
	
	public FileLongClickListener(final FileListView host, final File file)
	{
		
		this.host = host;
		this.file = file;
		
	}
	
	
	@Override
	public final boolean onLongClick(final View view)
	{
		
		File[] files;
		
		// bulk selection
		
		if (host.selection != null)
		{
			
			if (host.selection.containsFile(file))
			{
				
				// act on the whole selection, or on this file alone
				
				if (((List<File>) host.selection.target).size() > 1)
					files = ((List<File>) host.selection.target).toArray(new File[0]);
				else
					files = new File[] { file };
				
			}
			
			else
			{
				
				// bulk selection
				
				if (host.selection != null && file != null)
				{
					
					// find selection limits
					
					int selectionMin = host.listing.indexOfFile(((List<File>) host.selection.target).get(0));
					int selectionMax = selectionMin;
					
					for (File selectedFile : (List<File>) host.selection.target)
					{
						
						final int index = host.listing.indexOfFile(selectedFile);
						if (index < selectionMin) selectionMin = index;
						if (index > selectionMax) selectionMax = index;
						
					}
					
					// extend the selection up to the long clicked file
					
					int index = host.listing.indexOfFile(file);
					
					// The selection grows outward from its lowest and highest listing indexes and
					// does not fill gaps between them. With entries 3 and 5 selected, a press on 8
					// adds 6, 7 and 8, and a press on 1 adds 1 and 2. Entry 4 stays unselected
					// either way.
					if (index < selectionMin)
					{
						
						while (index < selectionMin)
						{
							
							if (!host.selection.containsFile(((List<File>) host.listing.target).get(index)))
								((List<File>) host.selection.target).add(((List<File>) host.listing.target).get(index));
							
							index ++;
							
						}
						
					}
					
					else if (index > selectionMax)
					{
						
						while (++selectionMax <= index)
						{
							
							if (!host.selection.containsFile(((List<File>) host.listing.target).get(selectionMax)))
								((List<File>) host.selection.target).add(((List<File>) host.listing.target).get(selectionMax));
							
						}
						
					}
					
				}
				
				// repopulate
				
				host.populate();
				
				// consumed
				return true;
				
			}
			
		}
		
		// enable selection
		
		else
		{
			
			files = new File[] { file };
			host.selection = new AdListenerWrapper(files);
			view.setBackgroundColor(host.highlightColor);
			
		}
		
		// selection actions
		
		final PairTask delete = new PairTask(files, new IndexedCallback(3, host), 26);
		
		final Vector<DialogAction> actions = new Vector<>();
		
		actions.add(new DialogAction(R.drawable.ic_content_delete_1, R.string.option_delete, new IndexedCallback(4, delete)));
		
		final String title;
		// The title shows an item count for several files and the file's own name for one. The
		// delete action holds the same files array, so it acts on exactly what the title
		// describes.
		if (((File[]) delete.first).length > 1) title = FileFormat.itemCount(((File[]) delete.first).length);
		else title = ((File[]) delete.first)[0].getName();
		
		Dialog dialog = new ListDialog(title, actions);
		dialog.create();
		dialog.show();
		
		// consumed
		return true;
		
	}
	
}
