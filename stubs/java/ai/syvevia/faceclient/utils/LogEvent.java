// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the capture log events.
package ai.syvevia.faceclient.utils;

public enum LogEvent { INIT, CAPTURE, CANCEL }
