package de.obsania.connect.presenter;

import de.renvivex.mvplib.util.ObservableString;

/**
 * Presenter showing the toolbar in the main activity. It's possible to set
 * OnToolbarButtonClickListener and the title string.
 */
public class ToolbarPresenter extends AToolbarButtonPresenter
{
	/**
	 * Observable title shown in the toolbar; set it to change the displayed text.
	 */
	public ObservableString mTitle = new ObservableString();

	public ToolbarPresenter(final OnToolbarButtonClickListener listener)
	{
		super(listener);
	}
}
