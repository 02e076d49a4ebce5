package support

// Provided by AppModule; no member is used.
class Toolkit
