package com.tornetra.common.bean;

/** Stand-in for the mediation host's network: one ad source and its seat (placement) id. */
public class Network {
    private final String source;
    private final String codeSeatId;

    public Network(String source, String codeSeatId) {
        this.source = source;
        this.codeSeatId = codeSeatId;
    }

    public String getSource() {
        return source;
    }

    public String getCodeSeatId() {
        return codeSeatId;
    }
}
