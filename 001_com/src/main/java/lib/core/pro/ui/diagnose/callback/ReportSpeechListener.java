package lib.core.pro.ui.diagnose.callback;

/**
 * The report page as the diagnosis host's voice commands and remote diagnosis reach it.
 */
public interface ReportSpeechListener {
    void speechSaveReport();

    /** True when the report could be shared. */
    boolean speechShareReport();

    /** Sends the link of the uploaded report to the remote diagnosis peer. */
    void sendRemoteReportMessage(String reportUrl);
}
