/*
 * Receives camera frames for analysis.
 */
package unnamed;

public interface FrameAnalyzer {
    void analyzeImage(AnalyzedFrame frame);
}
