package entity

// Provided by AppModule; no member is used.
class Association
