package unnamed;

import net.jalnedor.dev.tank.GateActivity;

/**
 * A {@link Thread} that has the {@link GateActivity} extract the expansion files into its file
 * manager's folder.
 */
public final class ExtractFilesThread extends Thread {
	
	/** The {@link GateActivity} instance this {@code ExtractFilesThread} belongs to. */
	private GateActivity activity;
	
	/**
	 * Constructs an instance of {@code ExtractFilesThread}.
	 * 
	 * @param activity the {@link GateActivity} instance this {@code ExtractFilesThread} belongs to
	 */
	public ExtractFilesThread(final GateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {		
		GateActivity.extractFiles(activity, GateActivity.getFileManager(activity).getFolderPath());
	}
	
}
