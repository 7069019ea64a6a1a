/**
 * Stand-in for the maker's ErrorLogger module.
 */
module com.tortevex.errorlogger {
    exports com.tortevex.errorlogger;
}
