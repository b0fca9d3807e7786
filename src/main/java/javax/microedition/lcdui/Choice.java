package javax.microedition.lcdui;

/**
 * A list of elements, each a string with an optional image, of which the user selects one
 * (EXCLUSIVE) or any number (MULTIPLE).
 */
public interface Choice {
	public static final int EXCLUSIVE = 1;
	public static final int MULTIPLE = 2;

	public int append(String stringPart, Image imagePart);

	public void delete(int elementNum);

	public void deleteAll();

	public int getFitPolicy();

	public Font getFont(int elementNum);

	public Image getImage(int elementNum);

	public int getSelectedFlags(boolean[] selectedArray);

	public int getSelectedIndex();

	public String getString(int elementNum);

	public void insert(int elementNum, String stringPart, Image imagePart);

	public boolean isSelected(int elementNum);

	public void set(int elementNum, String stringPart, Image imagePart);

	public void setFitPolicy(int fitPolicy);

	public void setFont(int elementNum, Font font);

	public void setSelectedFlags(boolean[] selectedArray);

	public void setSelectedIndex(int elementNum, boolean selected);

	public int size();
}
