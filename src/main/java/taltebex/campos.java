package taltebex;

public class campos 
{
    public String nome;
    /**
     * Phone (a long, so that an 11-digit mobile with area code fits) and CEP (an int) are stored as
     * numbers, so leading zeros are dropped: CEP 01310100 is kept as 1310100, and pesquisar shows
     * it with its 8 digits again.
     */
    public long tel;
    public String endereco;
    public int CEP;
    
    public campos(String nome, long telefone, String end, int Cep)
    {
        this.nome = nome;
        this.tel = telefone;
        this.endereco = end;
        this.CEP = Cep;
    }
    
    public campos ()
    {
        
    }
    
}
