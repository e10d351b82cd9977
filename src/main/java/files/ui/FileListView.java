/*
 * Shows the contents of one directory as rows in a LinearLayout. populate lists the entries, sorts
 * them by name, and rebuilds the container with one inflated row per entry. Each row shows an icon
 * picked by extension, the name, and either an item count or a human-readable size. Every row gets
 * a click listener and a FileLongClickListener. That listener changes the shared listing and
 * selection fields and calls populate again, which repaints selected rows with highlightColor.
 */
package files.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callelin.zipfilemaker.R;

import app.insets.AdListenerWrapper;

import common.ClickListener;
import appbase.ResourceText;

import util.FileFormat;
import util.FileMatcher;
import util.FileNameComparator;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class FileListView
{
	
	public final Context context;
	public final LinearLayout container;
	
	/**
	 * Read on every populate call; null makes populate return without touching the container.
	 */
	public File directory;
	
	/** Highlight color of selected elements. */
	public int highlightColor;
	
	/** Files of this directory, sorted by name. */
	public AdListenerWrapper listing;
	
	/** Bulk selection, started by a long click; null when off. */
	public AdListenerWrapper selection;
	
	
	/**
	 * Only stores its arguments, taking the context from the container; nothing is shown until
	 * populate is called.
	 */
	public FileListView(final File directory, final LinearLayout container)
	{
		
		this.directory = directory;
		this.container = container;
		context = container.getContext();
		
	}
	
	
	/**
	 * Rebuilds the container from scratch. The add-button row is looked up before removeAllViews
	 * and appended again at the end, so it stays below the file rows. The listing is replaced on
	 * every call, so indexes taken from an earlier listing no longer apply.
	 */
	public final void populate()
	{
		
		if (directory == null) return;
		
		directory.getAbsolutePath();
		
		// get directory listing
		
		File[] target = directory.listFiles();
		// listFiles gives null when the path is not a readable directory; an empty array keeps the
		// sort and the loop working and makes the placeholder appear.
		if (target == null) target = new File[0];
		listing = new AdListenerWrapper(target);
		
		// sort by file name
		Collections.sort((List<File>) listing.target, new FileNameComparator());
		
		// add button
		final LinearLayout llAdd = container.findViewById(R.id.ll_add);
		
		// clear
		container.removeAllViews();
		
		// empty notice placeholder
		if (((List<File>) listing.target).isEmpty())
		{
			
			final TextView tvPlaceholder = new TextView(context);
			tvPlaceholder.setText(R.string.placeholder_no_file);
			container.addView(tvPlaceholder);
			
		}
		
		// list files
		
		for (File file : (List<File>) listing.target)
		{
			
			// Inflated with a null parent, so the row is attached only by the addView further
			// down.
			final LinearLayout v = (LinearLayout) View.inflate(
				context, R.layout.ll_file, null);
			
			// elements
			
			final ImageView iv = v.findViewById(R.id.iv_icon);
			final TextView tvName = v.findViewById(R.id.tv_name);
			final TextView tvDetails = v.findViewById(R.id.tv_details);
			
			// get file icon
			
			int icon = R.drawable.ic_file_type_file_3;
			if (file != null)
			{
				
				// Directories are checked first. After that, the first extension group that
				// matches the lowercased name picks the icon. For example, Photo.JPG becomes
				// photo.jpg and gets the image icon, while an unknown extension keeps the generic
				// file icon.
				if (file.isDirectory())
					icon = R.drawable.ic_file_type_folder_3;
				
				else if (FileMatcher.hasExtension(file.getName().toLowerCase(), new String[] {
					".txt", ".md", // documents, markup
					".ini", ".cfg", ".conf", ".config", ".sh", // configs, scripts
					".asm", ".c", ".h", ".cpp", ".ino", ".m", ".java", ".xml", // code
					".htm", ".html", ".css", ".js", ".py", ".lua", // code
					".csv", // other
					".hex", // data
				}))
					icon = R.drawable.ic_file_type_text_3;
				
				else if (FileMatcher.hasExtension(file.getName().toLowerCase(), new String[] {
					".jpg", ".jpeg", ".png", ".bmp", ".gif", ".ico",
					".svg", ".eps", // vectors
					".heic", ".tif", ".tiff", ".webp", ".avif", // other
				}))
					icon = R.drawable.ic_file_type_image_3;
				
				else if (FileMatcher.hasExtension(file.getName().toLowerCase(), new String[] {
					".zip", ".rar", ".cab",
					".7z", ".tar", ".tar.gz", ".tar.xz", ".tar.bz2",
					".jar", ".aar", // java
					".apk", ".aab", // android
				}))
					icon = R.drawable.ic_file_type_archive_3;
				
				else if (FileMatcher.hasExtension(file.getName().toLowerCase(), new String[] {
					".wav",
					".mp3", ".m4a", ".wma", ".ogg", ".oga", ".mid", ".midi", ".3gpp", ".aac",
					".flac", ".opus", ".weba",
				}))
					icon = R.drawable.ic_file_type_audio_3;
				
				else if (FileMatcher.hasExtension(file.getName().toLowerCase(), new String[] {
					".mp4", ".avi", ".mov", ".flv", ".ogv", ".mkv",
					".mpeg", ".3gp", ".webm", ".ts", ".3g2",
				}))
					icon = R.drawable.ic_file_type_video_3;
				
				else if (FileMatcher.hasExtension(file.getName().toLowerCase(), new String[] {
					".pdf",
				}))
					icon = R.drawable.ic_file_type_pdf_3;
				
			}
			
			// elements to views
			
			iv.setImageResource(icon);
			iv.setContentDescription("icon: " + file.getName());
			tvName.setText(file.getName());
			
			// details line
			
			if (file.isDirectory())
			{
				
				// file count in folder
				
				String[] names = file.list();
				// list gives null for an unreadable folder, which is then shown as a count of
				// zero.
				if (names == null) names = new String[0];
				tvDetails.setText(FileFormat.itemCount(names.length));
				
			}
			
			else
			{
				
				// show file size
				
				final long size = file.length();
				final String details;
				
				// Thresholds are powers of 1024, and the size is divided by the matching power.
				// For example, 1572864 bytes is at least 1048576, so it shows 1572864 / 1048576 =
				// 1.5 through decimalFormat with the megabytes unit. 500 bytes passes none of the
				// three checks and prints the raw count with the bytes unit.
				if (size >= 1073741824L)
					details = FileFormat.decimalFormat.format(size / 1073741824d) + " " +
						ResourceText.getString(R.string.unit_gigabytes);
				
				else if (size >= 1048576L)
					details = FileFormat.decimalFormat.format(size / 1048576d) + " " +
						ResourceText.getString(R.string.unit_megabytes);
				
				else if (size >= 1024L)
					details = FileFormat.decimalFormat.format(size / 1024d) + " " +
						ResourceText.getString(R.string.unit_kilobytes);
				
				else
					details = size + " " + ResourceText.getString(R.string.unit_bytes);
				
				tvDetails.setText(details);
				
			}
			
			// on single click
			v.setOnClickListener(new ClickListener(2, this, file));
			
			// on long click
			v.setOnLongClickListener(new FileLongClickListener(this, file));
			
			// add to layout
			container.addView(v);
			
			// apply selection highlight
			if (selection != null && selection.containsFile(file))
				v.setBackgroundColor(highlightColor);
			
		}
		
		// re-add button
		container.addView(llAdd);
		
	}
	
}
