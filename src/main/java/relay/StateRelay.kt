package relay

// The relay types MiscUtils' hash and string helpers take (only their hashCode/toString are used).
interface StateRelay

interface ErrorRelay
