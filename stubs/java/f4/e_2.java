// Stand-in for MPAndroidChart's ILineDataSet (minified f4.e_2): the type of a line chart's data sets.
package f4;

public interface e_2 {
}
